// Ad SDK stand-in: full-screen video ad; loads at once and plays through when shown
package com.bytedance.msdk.api.v2.ad.fullvideo

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo

interface GMFullVideoAdLoadCallback {
    fun onFullVideoAdLoad()
    fun onFullVideoCached()
    fun onFullVideoLoadFail(adError: AdError)
}

interface GMFullVideoAdListener {
    fun onFullVideoAdClick()
    fun onFullVideoAdClosed()
    fun onFullVideoAdShow()
    fun onFullVideoAdShowFail(adError: AdError)
    fun onRewardVerify(rewardItem: RewardItem)
    fun onSkippedVideo()
    fun onVideoComplete()
    fun onVideoError()
}

class GMFullVideoAd(activity: Activity, adUnitId: String) : GMBaseAd(adUnitId) {
    private var listener: GMFullVideoAdListener? = null

    companion object { val log = mutableListOf<String>() }

    fun loadAd(slot: GMAdSlotFullVideo, callback: GMFullVideoAdLoadCallback) {
        loaded()
        log += "load $adUnitId"
        callback.onFullVideoAdLoad()
        callback.onFullVideoCached()
    }

    fun setFullVideoAdListener(listener: GMFullVideoAdListener) {
        this.listener = listener
    }

    /**
     * Show, completion and close all fire before this returns; the real SDK opens a player and
     * reports them as the user watches.
     */
    fun showFullAd(activity: Activity) {
        val l = listener ?: return
        if (!isReady) return l.onFullVideoAdShowFail(AdError(-1, "ad not ready"))
        isReady = false
        log += "show $adUnitId"
        l.onFullVideoAdShow()
        l.onVideoComplete()
        l.onFullVideoAdClosed()
    }
}
