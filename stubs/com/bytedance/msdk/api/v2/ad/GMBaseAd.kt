// Ad SDK stand-in: what every ad reports once loaded
package com.bytedance.msdk.api.v2.ad

abstract class GMBaseAd(val adUnitId: String) {
    var isReady = false
        protected set
    val adLoadInfoList = mutableListOf<String>()
    val adNetworkPlatformId: Int? = 1
    val adNetworkRitId: String get() = adUnitId
    val preEcpm: String = "10.5"

    protected fun loaded() {
        isReady = true
        adLoadInfoList.add("$adUnitId: loaded")
    }
}
