/*
 * Facade over one AdManager. Each application context gets one instance, which keeps the SDK
 * params that initSdks adds; isLimitsAllow reports whether any were added. Load and show calls go
 * to AdManager with their callbacks adapted, and failures are logged through Logger, whose switch
 * setDebug sets.
 */
package com.quamevo.libs

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.quamevo.libs.sdk.SdkMobrainAdPar
import com.quamevo.libs.sdk.ads.AdManager

class Libs private constructor(private val app: Context) {
    private val adManager = AdManager()
    val sdks = mutableListOf<SdkMobrainAdPar>()

    companion object {
        private var instance: Libs? = null

        // One instance for the application.
        fun obtain(ctx: Context): Libs = instance?.takeIf { it.app === ctx.applicationContext }
            ?: Libs(ctx.applicationContext).also { instance = it }
    }

    fun setDebug(debug: Boolean) {
        Logger.debug = debug
    }

    fun initSdks(vararg pars: SdkMobrainAdPar) {
        // Appends, so repeated calls keep earlier entries, duplicates included.
        sdks.addAll(pars)
        Logger.log("initSdks ${pars.joinToString()}")
    }

    // Ads are allowed once the SDKs were initialised (that is, after the user's consent).
    fun isLimitsAllow(activity: Activity?, key: String) = sdks.isNotEmpty()

    // Posted so the runnable reads the view's size after layout.
    fun loadMobrainTemplateAdvert(
        view: ViewGroup,
        key: String,
        onShown: ((View) -> Unit?)?,
        onFail: (() -> Unit?)?,
        onDismiss: (() -> Unit?)?,
        onReportEcpm: ((Int?, String, String) -> Unit)?
    ) {
        // Errors are logged and then reach onFail. The show report goes to onReportEcpm and the
        // rendered view to onShown. Clicks are not reported, and onDislike stays null unless
        // onDismiss was given.
        view.post(AdManager.NativeAdRunnable(view, adManager, view, key,
            onError = { Logger.log("template ad $key failed: ${it.message}"); onFail?.invoke() },
            onClick = null,
            onShow = onReportEcpm,
            onRender = { onShown?.invoke(it) },
            onDislike = onDismiss?.let { dismiss -> { dismiss(); Unit } }
        ))
    }

    fun launchMobrainInspireVideo(
        activity: Activity,
        key: String,
        finishOnClose: Boolean,
        reserved: Boolean,
        onShown: (Int?, String, String) -> Unit,
        onResult: (Boolean, Boolean) -> Unit
    ) = adManager.showRewardVideo(activity, key, finishOnClose, reserved, onShown, onResult)

    fun preloadMobrainInspireVideo(activity: Activity, key: String) {
        // Loads only: nothing plays here, and failures are just logged.
        adManager.loadRewardVideo(activity, key, null) { Logger.log("reward video $key failed: ${it.message}") }
    }

    // Loads the full-screen video and shows it once cached.
    fun launchMobrainFullVideo(activity: Activity, key: String) {
        // showFullVideo's Boolean result is ignored, and no show or close callback is set.
        adManager.loadFullVideo(activity, key, null, null) {
            adManager.showFullVideo(activity, key, false, null, null)
        }
    }
}
