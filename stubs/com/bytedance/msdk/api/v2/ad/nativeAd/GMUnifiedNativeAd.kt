// Ad SDK stand-in: native ad request; answers at once with the asked number of ads
package com.bytedance.msdk.api.v2.ad.nativeAd

import android.content.Context
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative

interface GMNativeAdLoadCallback {
    fun onAdLoaded(ads: MutableList<GMNativeAd>)
    fun onAdLoadedFail(adError: AdError)
}

class GMUnifiedNativeAd(private val context: Context, private val adUnitId: String) {
    fun loadAd(slot: GMAdSlotNative, callback: GMNativeAdLoadCallback) {
        callback.onAdLoaded(MutableList(slot.adCount) { GMNativeAd(context, adUnitId, slot) })
    }
}
