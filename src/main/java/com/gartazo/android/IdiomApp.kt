/*
 * Publishes the application as instance before initIfAgreed runs, so code reached from that call
 * can read it; reading instance before onCreate throws, since it is lateinit.
 */
package com.gartazo.android

import android.app.Application
import com.gartazo.android.utils.initIfAgreed

class IdiomApp : Application() {
    // The device's OAID; empty until the OAID helper has answered.
    var oaid: String = ""

    override fun onCreate() {
        super.onCreate()
        instance = this
        initIfAgreed(this)
    }

    companion object {
        lateinit var instance: IdiomApp
    }
}
