package com.quamevo.libs

import android.util.Log

/**
 * Logs to Log.d under tag "Libs", only while the global debug flag is on.
 */
object Logger {
    var debug = false

    fun log(msg: String) {
        if (debug) Log.d("Libs", msg)
    }
}
