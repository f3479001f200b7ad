/*
 * Wraps the Libs ad loader in a singleton so screens can show template feed ads, rewarded videos
 * and a full-screen ad with one call each. Template and rewarded ads pass their ecpm to
 * reportEvent, which sends it with an act label through ApiClient on a GlobalScope coroutine. When
 * IdiomApp has no OAID yet, reportEvent resolves it through OAIDHelper first. Rewarded videos are
 * preloaded again after each result or failed launch, so the next call for the same position id
 * may find one ready.
 */
package com.gartazo.android.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.gartazo.android.IdiomApp
import com.gartazo.android.api.ApiClient
import com.quamevo.libs.Libs
import com.yzytmac.commonlib.OAIDHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AdvertHelper {

    fun showTemplateAd(
        view: ViewGroup,
        onShown: ((View) -> Unit?)? = null,
        onDismiss: (() -> Unit?)? = null,
        onFail: (() -> Unit?)? = null
    ) {
        // Of the three ecpm callback values, only the third reaches reportEvent, under the
        // "image_flow" act.
        Libs.obtain(view.context).loadMobrainTemplateAdvert(
            view,
            posMbBigImg,
            onShown,
            onFail = onFail,
            onDismiss = onDismiss,
            onReportEcpm = { _, _, preEcpm -> reportEvent(view.context, "image_flow", preEcpm) }
        )
    }

    fun showTemplateImageTextAd(
        view: ViewGroup,
        onShown: ((View) -> Unit?)? = null,
        onDismiss: (() -> Unit?)? = null,
        onFail: (() -> Unit?)? = null
    ) {
        Libs.obtain(view.context).loadMobrainTemplateAdvert(
            view,
            posMbLImgRText,
            onShown,
            onFail = onFail,
            onDismiss = onDismiss,
            onReportEcpm = { _, _, preEcpm ->
                reportEvent(
                    view.context,
                    "image_text_flow",
                    preEcpm
                )
            }
        )
    }

    fun showInspireVideo(
        activity: Activity,
        mbVideoPosId: String = posMbRewardVideo,
        onShown: ((String) -> Unit?)? = null,
        onResult: ((Boolean, String) -> Unit)?
    ): Boolean {
        // Holds the ecpm captured in onShown so onResult can pass it on; it stays empty if the
        // video never shows.
        var preEcpm = ""
        // The inner onResult ignores both of its arguments and always reports true to the caller,
        // after starting a preload for the next view.
        val show = Libs.obtain(activity).launchMobrainInspireVideo(
            activity, mbVideoPosId, false, false, onShown = { _, _, ecpm ->
                preEcpm = ecpm
                reportEvent(activity, "urge_video", preEcpm)
                onShown?.invoke(preEcpm)

            },
            onResult = { _, _ ->
                preloadInspireVideo(activity, mbVideoPosId)
                onResult?.invoke(true, preEcpm)
            }
        )
        // A failed launch still reaches the caller as onResult(false, ecpm), after a preload is
        // started.
        if (!show) {
            preloadInspireVideo(activity, mbVideoPosId)
            onResult?.invoke(false, preEcpm)
        }
        return show
    }

    // Reports the ad event with the device's OAID, fetching the OAID first when it is not known yet
    fun reportEvent(context: Context, act: String, ecpm: String) {
        val oaid = IdiomApp.instance.oaid
        if (TextUtils.isEmpty(oaid)) {
            OAIDHelper(object : OAIDHelper.AppIdsUpdater {
                override fun onIdsAvalid(oaid: String) {
                    GlobalScope.launch {
                        // Caching the OAID on IdiomApp lets later reports skip the OAIDHelper
                        // lookup.
                        IdiomApp.instance.oaid = oaid
                        // Request failures are printed and dropped, so the event is not sent
                        // again.
                        try {
                            ApiClient.create().reportEvent(oaid, act, ecpm)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }).getDeviceIds(context)
        } else {
            GlobalScope.launch {
                try {
                    ApiClient.create().reportEvent(oaid, act, ecpm)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // The full-screen inside ad: loaded first, shown once cached.
    fun showInsideAd(activity: Activity) {
        Libs.obtain(activity).launchMobrainFullVideo(activity, posMbFullScreen)
    }

    /**
     * Defaults to the same reward-video position as showInspireVideo.
     */
    fun preloadInspireVideo(
        activity: Activity,
        mbVideoPosId: String = posMbRewardVideo
    ) {
        Libs.obtain(activity).preloadMobrainInspireVideo(activity, mbVideoPosId)
    }
}
