/*
 * Loads and shows interstitial, reward video, full-screen video and native template ads through
 * the mediation SDK's GM ad classes, each request identified by a caller-supplied key. Each load
 * method builds an ad object for the key, configures a slot and passes a load callback. On
 * success, the callback stores the ad in a per-type map under that key: at load time for
 * interstitials, at cache time for reward and full videos. The matching show method looks the key
 * up, returns false when nothing ready is stored, and otherwise attaches a display listener that
 * turns SDK events into the caller's callbacks, starts display and returns true. A successful load
 * for a key must therefore come before a show for that key; native template ads skip the maps and
 * are loaded, rendered and inserted in one pass by NativeAdRunnable.
 */
package com.quamevo.libs.sdk.ads

import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.View
import android.view.ViewGroup

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.TTDislikeCallback
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.quamevo.libs.ILibs
import com.quamevo.libs.Logger
import com.quamevo.libs.api.AdLoadException
import com.quamevo.libs.api.UnusableResponseException

import kotlin.jvm.internal.Ref

/**
 * Holds no state besides the three maps below, which the load callbacks fill and the show methods
 * read.
 */
class AdManager: AdProvider{
    /**
     * Reward ads keyed by load key, added only once the video is cached. Nothing in this class
     * removes entries, so a later load for the same key replaces the earlier ad.
     */
    private val rewardAds = mutableMapOf<String, GMRewardAd>()
    /**
     * Interstitial ads keyed by load key, added in InterstitialLoadCallback when loading succeeds.
     */
    private val interstitialAds = mutableMapOf<String, GMInterstitialAd>()
    /**
     * Full-screen video ads keyed by load key, added in FullVideoLoadCallback only when the video
     * is cached.
     */
    private val fullVideoAds = mutableMapOf<String, GMFullVideoAd>()

    /**
     * Starts an asynchronous interstitial load; the result arrives through onLoad or onError, and
     * a later showInterstitialAd with the same key finds the ad only after onLoad. The type and
     * onCacheError parameters are not read here.
     */
    override fun loadInterstitial(
        host: Activity,
        key: String,
        type: AdType,
        onLoad: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?,
        onCacheError: ((Throwable) -> Unit)?
    ) {
        val interstitialAd = GMInterstitialAd(host, key)
        // The callback gets this manager and the key so that it, not this method, can put the ad
        // into interstitialAds once loading succeeds.
        val unifiedInterstitialCallback = InterstitialLoadCallback(this, key, interstitialAd, onError, onLoad)
        // loadAd is posted to the host's UI thread, so this method can be called from any thread
        // and returns before the request starts.
        host.runOnUiThread {
            interstitialAd.loadAd(
                GMAdSlotInterstitial.Builder()
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .build(),
                unifiedInterstitialCallback
            )
        }

    }

    override fun loadNativeAd(
        host: Activity,
        key: String,
        onLoad: (() -> Unit)?,
        onClose: ((Boolean) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
    }

    /**
     * Load callback for one interstitial request; on success it publishes the ad into the
     * manager's map before telling the caller, so onLoad can immediately call showInterstitialAd.
     */
    private class InterstitialLoadCallback(
        private val adManager: AdManager,
        private val key: String,
        private val interstitialAd: GMInterstitialAd,
        private val onError: ((Throwable) -> Unit)?,
        private val onLoad: (() -> Unit)?
    ): GMInterstitialAdLoadCallback {
        override fun onInterstitialLoad() {
            Logger.log("load Interstitial ad success ${interstitialAd.isReady}")
            Logger.log("Interstitial ad loadinfos: ${interstitialAd.adLoadInfoList}")
            // Storing before invoking onLoad matters: reversing the order would make a show
            // triggered from onLoad return false.
            adManager.interstitialAds[key] = interstitialAd
            onLoad?.invoke()
        }

        override fun onInterstitialLoadFail(adError: AdError) {
            Logger.log("load Interstitial ad error :  $key ${adError.code}, ${adError.message}")
            Logger.log("Interstitial ad loadinfos: ${key}${interstitialAd.adLoadInfoList}")
            // The failure is wrapped with the key as prefix so a caller handling several keys can
            // tell which request failed; nothing is stored, so an earlier ad for this key stays in
            // the map.
            onError?.invoke(AdLoadException("$key $adError"))
        }

    }

    override fun showSplash(
        activity: Activity,
        key: String,
        container: ViewGroup,
        success: (ILibs.SdkSplashResult) -> Unit,
        onError: ((Throwable) -> Unit)?
    ) {
    }

    /**
     * Returns false without side effects when no interstitial is stored for the key or the stored
     * one is no longer ready; otherwise display is started and true means only that showing was
     * requested.
     */
    override fun showInterstitialAd(
        activity: Activity,
        key: String,
        type: AdType,
        onShow: ((Int?, String, String) -> Unit)?,
        onClose: (() -> Unit)?
    ): Boolean {
        val interstitialAd = interstitialAds[key]?.takeIf { it.isReady } ?: return false
        // A fresh listener is attached on every show, replacing any listener from an earlier show
        // of the same ad.
        interstitialAd.setAdInterstitialListener(InterstitialAdListener(interstitialAd, key, onShow, onClose, activity))
        interstitialAd.showAd(activity)
        return true
    }

    /**
     * Relays interstitial display events; only show and close reach the caller, while click, open,
     * leave-application and show failure are just logged.
     */
    private class InterstitialAdListener(
        private val interstitialAd: GMInterstitialAd,
        private val key: String,
        private val onShow: ((Int?, String, String) -> Unit)?,
        private val onClose: (() -> Unit)?,
        private val activity: Activity,
    ): GMInterstitialAdListener{
        override fun onAdLeftApplication() {
            Logger.log("mobrain插屏广告onAdLeftApplication")
        }

        override fun onAdOpened() {
            Logger.log("mobrain插屏广告onAdOpened")
        }

        override fun onInterstitialAdClick() {
            Logger.log("mobrain插屏广告点击")
        }

        override fun onInterstitialClosed() {
            Logger.log("mobrain插屏广告关闭")
            onClose?.invoke()
        }

        override fun onInterstitialShow() {
            Logger.log("mobrain插屏广告展示 $key")
            // onShow receives the network platform id, the network rit id and the pre-ecpm string
            // of the ad that was actually displayed.
            onShow?.invoke(interstitialAd.adNetworkPlatformId, interstitialAd.adNetworkRitId, interstitialAd.preEcpm)
        }

        override fun onInterstitialShowFail(error: AdError) {
            Logger.log("mobrain插屏广告展示失败 $key $error")
        }
    }

    /**
     * Starts a reward video load. onLoad fires when ad data arrives, but the ad is stored for
     * showRewardVideo only later, in onRewardVideoCached, so a show right after onLoad can still
     * return false.
     */
    override fun loadRewardVideo(
        activity: Activity,
        key: String,
        onLoad: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        val rewardVideoAd = GMRewardAd(activity, key)
        // The slot requests a muted, zero-volume, portrait video on a SurfaceView, and passes the
        // device's ANDROID_ID as the user id.
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(true)
            .setVolume(0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setRewardName("金币") // 奖励的名称
            .setRewardAmount(3)  //奖励的数量
            .setUserID(Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID))//用户id
            .setUseSurfaceView(true) //使用SurfaceView显示视频广告
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //设置期望的视频播放方向
            .build()
        val rewardAdListener = object : GMRewardedAdLoadCallback{
            override fun onRewardVideoCached() {
                Logger.log("$key onRewardVideoCached....缓存成功" + rewardVideoAd.isReady)
                // This is the only place a reward ad enters rewardAds, and no caller callback
                // fires here.
                rewardAds[key] = rewardVideoAd
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                Logger.log(key + " load RewardVideo ad error : " + adError.code + ", " + adError.message)
                rewardVideoAd.let {
                    Logger.log(key + " reward ad loadinfos: " + rewardVideoAd.adLoadInfoList)
                }
                onError?.invoke(AdLoadException("$key $adError"))
            }

            override fun onRewardVideoAdLoad() {
                Logger.log("$key load RewardVideo ad success " + rewardVideoAd.isReady)
                rewardVideoAd.let {
                    Logger.log("reward ad loadinfos: " + rewardVideoAd.adLoadInfoList)
                }
                // Signals that data arrived, not that the video is cached and showable.
                onLoad?.invoke()
            }
        }
        rewardVideoAd.loadAd(adSlot, rewardAdListener)
    }

    /**
     * Starts a full-screen video load. onLoad reports data arrival, while onCached reports that
     * the ad was stored and can be shown.
     */
    override fun loadFullVideo(
        host: Activity,
        key: String,
        onLoad: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?,
        onCached: (() -> Unit)?
    ) {
        val fullvideoAd = GMFullVideoAd(host, key)
        val mSettings: GMAdSlotFullVideo = GMAdSlotFullVideo.Builder()
            .setMuted(true)
            .setOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setUserID(Settings.Secure.getString(host.contentResolver, Settings.Secure.ANDROID_ID)) //用户id
            .build()
        // The callback gets this manager so it can store the ad in fullVideoAds once caching
        // finishes.
        fullvideoAd.loadAd(mSettings, FullVideoLoadCallback(this, key, fullvideoAd, onError, onLoad, onCached))
    }

    /**
     * Load callback for one full-screen video request; it keeps the ad so it can log its state and
     * store it under the key.
     */
    private class FullVideoLoadCallback(
        private val adManager: AdManager,
        private val key: String,
        private val fullVideoAd: GMFullVideoAd,
        private val onError: ((Throwable) -> Unit)?,
        private val onLoad: (() -> Unit)?,
        private val onCached: (() -> Unit)?
    ): GMFullVideoAdLoadCallback {
        override fun onFullVideoAdLoad() {
            Logger.log("$key load FullVideo ad success " + fullVideoAd.isReady)
            fullVideoAd.let {
                Logger.log("$key FullVideo ad loadinfos: " + fullVideoAd.adLoadInfoList)
            }
            onLoad?.invoke()
        }

        override fun onFullVideoCached() {
            Logger.log("$key onFullVideoCached....缓存成功" + fullVideoAd.isReady)
            // Stored before onCached runs, so onCached may call showFullVideo for the same key.
            adManager.fullVideoAds[key] = fullVideoAd
            onCached?.invoke()
        }

        override fun onFullVideoLoadFail(adError: AdError) {
            Logger.log(key + " load FullVideo ad error : " + adError.code + ", " + adError.message)
            fullVideoAd.let {
                Logger.log(key + " FullVideo ad loadinfos: " + fullVideoAd.adLoadInfoList)
            }
            onError?.invoke(AdLoadException("$key ${adError}"))
        }
    }

    /**
     * Returns false when the key has no cached ad or the cached ad is not ready; finishOnClose is
     * not read here.
     */
    override fun showFullVideo(
        activity: Activity,
        key: String,
        finishOnClose: Boolean,
        onShow: ((Int?, String, String) -> Unit)?,
        onClose: ((Boolean) -> Unit)?
    ): Boolean {
        // A missing key and a not-ready ad both return false with the same log text; only the
        // second case leaves a stored entry behind.
        val fullVideoAd = fullVideoAds[key] ?: return false.also {
            Logger.log("$key 暂无mobrain可用全屏视频广告，请等待缓存加载或者重新调用 preloadInspireVideo 刷新")
        }
        // A mutable boolean box shared with the listener: onVideoComplete sets it and
        // onFullVideoAdClosed reads it, so the close callback reports whether playback finished.
        val completed = Ref.BooleanRef()
        if (!fullVideoAd.isReady) {
            Logger.log("$key 暂无mobrain可用全屏视频广告，请等待缓存加载或者重新调用 preloadInspireVideo 刷新")
            return false
        }

        // The listener is attached before showFullAd so that no display event is missed.
        fullVideoAd.setFullVideoAdListener(FullVideoAdListener(fullVideoAd, onShow, key, onClose, completed, activity))
        fullVideoAd.showFullAd(activity)
        return true
    }

    /**
     * Relays full-screen video events; onClose receives true only if onVideoComplete ran before
     * the close, and a skipped video closes with false.
     */
    private class FullVideoAdListener(
        private val ad: GMFullVideoAd,
        private val onShow: ((Int?, String, String) -> Unit)?,
        private val key: String,
        private val onClose: ((Boolean) -> Unit)?,
        private val completed: Ref.BooleanRef,
        private val activity: Activity
    ): GMFullVideoAdListener {
        override fun onFullVideoAdClick() {
            Logger.log("$key mobrain全屏视频广告点击")
        }

        override fun onFullVideoAdClosed() {
            Logger.log("$key mobrain全屏视频广告关闭")
            onClose?.invoke(completed.element)
        }

        override fun onFullVideoAdShow() {
            onShow?.invoke(ad.adNetworkPlatformId, ad.adNetworkRitId, ad.preEcpm)
        }

        override fun onFullVideoAdShowFail(adError: AdError) {
            Logger.log("$key mobrain全屏视频展示失败 $adError")
            // A failed show also ends with onClose(false), so callers get one close path for both
            // outcomes.
            onClose?.invoke(false)
        }

        override fun onRewardVerify(rewardItem: RewardItem) {
            Logger.log("$key mobrain全屏视频reward:$rewardItem")
        }

        override fun onSkippedVideo() {
            Logger.log("$key mobrain全屏视频广告跳过")
        }

        override fun onVideoComplete() {
            Logger.log("$key mobrain全屏视频广告播放完成")
            // Set for the current show only, because showFullVideo creates a new box on every
            // call.
            completed.element = true
        }

        override fun onVideoError() {
            Logger.log("$key mobrain全屏视频广告播放出错")
        }
    }

    /**
     * Returns false when the key has no cached ready reward ad. onClose later gets two flags:
     * whether playback completed and whether the reward was verified. The reserved parameter is
     * not read.
     */
    override fun showRewardVideo(
        activity: Activity,
        key: String,
        finishOnClose: Boolean,
        reserved: Boolean,
        onShow: ((Int?, String, String) -> Unit)?,
        onClose: ((Boolean, Boolean) -> Unit)?
    ): Boolean {
        val rewardVideoAd = rewardAds[key]?.takeIf { it.isReady } ?: return false.also {
            Logger.log("$key 暂无mobrain可用激励视频广告，请等待缓存加载或者重新调用 preloadInspireVideo 刷新")
        }
        // Local flags captured by the listener below. Each show gets its own pair, and both start
        // false, so a close without completion or verification reports (false, false).
        var completed = false
        var verified = false
        val rewardAdListener = object : GMRewardedAdListener {
            override fun onRewardClick() {
                Logger.log("$key mobrain激励视频广告点击")
                // With finishOnClose set, a click, a close or a playback error finishes the host
                // activity.
                if (finishOnClose) {
                    activity.finish()
                }
            }

            override fun onRewardVerify(rewardItem: RewardItem) {
                Logger.log("$key mobrain激励视频广告获取激励")
                verified = true
            }

            override fun onRewardedAdClosed() {
                Logger.log("$key mobrain激励视频广告关闭")
                // The caller is told first and the activity finished afterwards, so onClose still
                // runs while the activity is alive.
                onClose?.invoke(completed, verified)
                if (finishOnClose) {
                    activity.finish()
                }
            }

            override fun onRewardedAdShow() {
                onShow?.invoke(rewardVideoAd.adNetworkPlatformId, rewardVideoAd.adNetworkRitId, rewardVideoAd.preEcpm)
            }

            override fun onRewardedAdShowFail(adError: AdError) {
                Logger.log("$key mobrain激励视频展示失败 $adError")
                // A show failure reports (false, false) and, unlike a normal close, does not
                // finish the activity.
                onClose?.invoke(false, false)
            }

            override fun onSkippedVideo() {
                Logger.log("$key mobrain激励视频广告跳过")
            }

            override fun onVideoComplete() {
                Logger.log("$key mobrain激励视频广告播放完成")
                completed = true
            }

            override fun onVideoError() {
                Logger.log("$key mobrain激励视频广告播放出错")
                if (finishOnClose) {
                    activity.finish()
                }
            }
        }
        rewardVideoAd.setRewardAdListener(rewardAdListener)
        rewardVideoAd.showRewardAd(activity)
        return true
    }

    /**
     * Loads one native template ad sized to sizeView's width and, once rendered, puts its view
     * into container. The size is read when run() executes, so it should run after sizeView has
     * been laid out; before layout the width is 0.
     */
    class NativeAdRunnable(
        private val sizeView: ViewGroup,
        private val adManager: AdManager,
        private val container: ViewGroup,
        private val key: String,
        private val onError: ((Throwable) -> Unit)?,
        private val onClick: (() -> Unit)?,
        private val onShow: ((Int?, String, String) -> Unit)?,
        private val onRender: ((View) -> Unit)?,
        private val onDislike: (() -> Unit)?
    ): Runnable {
        override fun run() {
            val adWidthPx = sizeView.width
            // The pixel width is converted to density-independent units; for example, 1080 px at
            // density 3.0 gives 360. adHeight is computed the same way but not passed to the slot.
            val adWidth = adWidthPx.toFloat() / sizeView.resources.displayMetrics.density
            val adHeight = sizeView.height / sizeView.resources.displayMetrics.density
            // Width is passed as an int with height 0, and only one ad is requested, so the load
            // callback uses the first list element.
            val adSlot = GMAdSlotNative.Builder()
                .setAdStyleType(1) //模板
                .setImageAdSize(adWidth.toInt(), 0)
                .setAdCount(1)
                .build()
            //发起广告请求
            val nativeAd = GMUnifiedNativeAd(container.context, key)
            //native广告
            nativeAd.loadAd(adSlot, object : GMNativeAdLoadCallback {
                override fun onAdLoaded(ads: MutableList<GMNativeAd>) {
                    Logger.log("mobrain模板广告数据请求成功")
                    // An empty result is reported as an error and nothing is rendered or added to
                    // the container.
                    if (ads.isEmpty()) {
                        onError?.invoke(UnusableResponseException("No any advert for render with key $key!"))
                        return
                    }
                    //取第一个广告
                    val ad = ads[0]

                    Logger.log("mobrainad NetworkRitId ${ad.adNetworkRitId};adNetworkPlatformId ${ad.adNetworkPlatformId};preEcpm${ad.preEcpm} ")
                    // All listeners are set before ad.render() below, so render success or failure
                    // always reaches this listener.
                    ad.setNativeAdListener(object : GMNativeExpressAdListener {
                        override fun onAdClick() {
                            onClick?.invoke()
                        }

                        override fun onAdShow() {
                            onShow?.invoke(ad.adNetworkPlatformId, ad.adNetworkRitId, ad.preEcpm)
                        }

                        override fun onRenderFail(view: View?, msg: String, code: Int) {
                            onError?.invoke(UnusableResponseException(msg))
                        }

                        // Any existing children of the container are replaced by the rendered view
                        // on a white background. If the ad has no express view, nothing changes
                        // and onRender does not fire.
                        override fun onRenderSuccess(width: Float, height: Float) {
                            val expressView = ad.expressView
                            if (expressView != null) {
                                container.removeAllViews()
                                container.setBackgroundResource(android.R.color.white)
                                container.addView(expressView)
                                onRender?.invoke(expressView)
                            }
                        }

                    })
                    //关闭广告点击回调
                    if (ad.hasDislike()) {
                        // The dislike dialog needs an Activity, found by walking the container's
                        // context chain; it may be null if the container's context is not backed
                        // by an activity.
                        ad.setDislikeCallback(findActivity(container), object : TTDislikeCallback {
                            override fun onCancel() {
                            }

                            override fun onRefuse() {
                            }

                            override fun onSelected(position: Int, value: String?) {
                                // invoke returns Unit, which is never null, so the container is
                                // hidden only when no onDislike callback was given.
                                onDislike?.invoke() ?: run {
                                    container.setVisibility(View.GONE)
                                }
                            }

                            override fun onShow() {
                            }
                        })
                    }
                    // Rendering is asynchronous; its outcome arrives in onRenderSuccess or
                    // onRenderFail.
                    ad.render()
                }

                // Request failures are wrapped as UnusableResponseException with the key prefixed,
                // the same type used for empty results and render failures.
                override fun onAdLoadedFail(adError: AdError) {
                    Logger.log("mobrain模板广告数据请求失败 $key $adError")
                    onError?.invoke(UnusableResponseException("$key $adError"))
                }
            })
        }
    }

    companion object {
        /**
         * Returns the Activity behind a view's context, unwrapping ContextWrapper layers one
         * baseContext at a time. For example, a view inflated with a ContextThemeWrapper around an
         * Activity yields that Activity, while an application context, which is not an Activity,
         * ends the walk with null.
         */
        @JvmStatic
        fun findActivity(view: View): Activity? {
            var ctx = view.context
            // The loop stops at the first context that is not a ContextWrapper, so a chain ending
            // in a base context without an Activity returns null instead of looping.
            while (ctx is ContextWrapper) {
                if (ctx is Activity) return ctx
                ctx = ctx.baseContext
            }
            return null
        }
    }
}
