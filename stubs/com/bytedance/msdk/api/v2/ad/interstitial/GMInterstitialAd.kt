// Ad SDK stand-in: interstitial ad; loads at once and closes right after showing
package com.bytedance.msdk.api.v2.ad.interstitial

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial

interface GMInterstitialAdLoadCallback {
    fun onInterstitialLoad()
    fun onInterstitialLoadFail(adError: AdError)
}

interface GMInterstitialAdListener {
    fun onAdLeftApplication()
    fun onAdOpened()
    fun onInterstitialAdClick()
    fun onInterstitialClosed()
    fun onInterstitialShow()
    fun onInterstitialShowFail(error: AdError)
}

class GMInterstitialAd(activity: Activity, adUnitId: String) : GMBaseAd(adUnitId) {
    private var listener: GMInterstitialAdListener? = null

    fun loadAd(slot: GMAdSlotInterstitial, callback: GMInterstitialAdLoadCallback) {
        loaded()
        callback.onInterstitialLoad()
    }

    fun setAdInterstitialListener(listener: GMInterstitialAdListener) {
        this.listener = listener
    }

    /**
     * Show, open and close fire before this returns; the real SDK closes the ad only when the user
     * dismisses it.
     */
    fun showAd(activity: Activity) {
        val l = listener ?: return
        if (!isReady) return l.onInterstitialShowFail(AdError(-1, "ad not ready"))
        isReady = false
        l.onInterstitialShow()
        l.onAdOpened()
        l.onInterstitialClosed()
    }
}
