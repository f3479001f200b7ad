// Ad SDK stand-in: rewarded video ad; loads at once and plays through when shown
package com.bytedance.msdk.api.v2.ad.reward

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo

interface GMRewardedAdLoadCallback {
    fun onRewardVideoAdLoad()
    fun onRewardVideoCached()
    fun onRewardVideoLoadFail(adError: AdError)
}

interface GMRewardedAdListener {
    fun onRewardClick()
    fun onRewardVerify(rewardItem: RewardItem)
    fun onRewardedAdClosed()
    fun onRewardedAdShow()
    fun onRewardedAdShowFail(adError: AdError)
    fun onSkippedVideo()
    fun onVideoComplete()
    fun onVideoError()
}

class GMRewardAd(activity: Activity, adUnitId: String) : GMBaseAd(adUnitId) {
    private var slot: GMAdSlotRewardVideo? = null
    private var listener: GMRewardedAdListener? = null

    fun loadAd(slot: GMAdSlotRewardVideo, callback: GMRewardedAdLoadCallback) {
        this.slot = slot
        loaded()
        callback.onRewardVideoAdLoad()
        callback.onRewardVideoCached()
    }

    fun setRewardAdListener(listener: GMRewardedAdListener) {
        this.listener = listener
    }

    /**
     * Callbacks fire before this returns and the reward always verifies with the slot's name and
     * amount; the real SDK reports as the user watches.
     */
    fun showRewardAd(activity: Activity) {
        val l = listener ?: return
        if (!isReady) return l.onRewardedAdShowFail(AdError(-1, "ad not ready"))
        isReady = false
        l.onRewardedAdShow()
        l.onVideoComplete()
        l.onRewardVerify(RewardItem(true, slot?.rewardAmount?.toFloat() ?: 0f, slot?.rewardName ?: ""))
        l.onRewardedAdClosed()
    }
}
