// Common-library stand-in: OAID lookup; answers at once with an id kept for this install
package com.yzytmac.commonlib

import android.content.Context
import java.util.UUID

class OAIDHelper(private val updater: AppIdsUpdater) {
    interface AppIdsUpdater {
        fun onIdsAvalid(oaid: String)
    }

    fun getDeviceIds(context: Context) {
        val prefs = context.getSharedPreferences("oaid_helper", Context.MODE_PRIVATE)
        val oaid = synchronized(OAIDHelper::class.java) {
            prefs.getString("oaid", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("oaid", it).commit() }
        }
        updater.onIdsAvalid(oaid)
    }
}
