/*
 * Contract for an ad source in which every call names its placement by key. Load calls report only
 * through optional callbacks for loaded, error and, for full video and interstitials, cache
 * events. Show calls return a Boolean and report shows as (Int?, String, String) and closes; the
 * reward close carries two Booleans. showSplash renders into a given container and reports an
 * SdkSplashResult, and AdType picks between half-screen and full-screen interstitials.
 */
package com.quamevo.libs.sdk.ads

import android.app.Activity
import android.view.ViewGroup
import com.quamevo.libs.ILibs

interface AdProvider {
    fun loadInterstitial(host: Activity, key: String, type: AdType, onLoad: (() -> Unit)?, onError: ((Throwable) -> Unit)?, onCacheError: ((Throwable) -> Unit)?)

    fun loadNativeAd(host: Activity, key: String, onLoad: (() -> Unit)?, onClose: ((Boolean) -> Unit)?, onError: ((Throwable) -> Unit)?)

    fun showSplash(activity: Activity, key: String, container: ViewGroup, success: (ILibs.SdkSplashResult) -> Unit, onError: ((Throwable) -> Unit)?)

    fun showInterstitialAd(activity: Activity, key: String, type: AdType, onShow: ((Int?, String, String) -> Unit)?, onClose: (() -> Unit)?): Boolean

    fun loadRewardVideo(activity: Activity, key: String, onLoad: (() -> Unit)?, onError: ((Throwable) -> Unit)?)

    fun loadFullVideo(host: Activity, key: String, onLoad: (() -> Unit)?, onError: ((Throwable) -> Unit)?, onCached: (() -> Unit)?)

    fun showFullVideo(activity: Activity, key: String, finishOnClose: Boolean, onShow: ((Int?, String, String) -> Unit)?, onClose: ((Boolean) -> Unit)?): Boolean

    fun showRewardVideo(activity: Activity, key: String, finishOnClose: Boolean, reserved: Boolean, onShow: ((Int?, String, String) -> Unit)?, onClose: ((Boolean, Boolean) -> Unit)?): Boolean
}
