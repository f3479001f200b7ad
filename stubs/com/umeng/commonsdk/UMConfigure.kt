// Analytics SDK stand-in: keeps what the app configured, and in which order
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    var logOn = false
    var preInited = false
    var inited = false
    var appKey: String? = null
    var channel: String? = null
    var deviceType = 0

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
        logOn = enabled
    }

    @JvmStatic
    fun preInit(context: Context, appKey: String?, channel: String?) {
        this.appKey = appKey
        this.channel = channel
        preInited = true
    }

    // Without preInit first, init does nothing.
    @JvmStatic
    fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {
        if (!preInited) return
        this.appKey = appKey ?: this.appKey
        this.channel = channel ?: this.channel
        this.deviceType = deviceType
        inited = true
    }
}
