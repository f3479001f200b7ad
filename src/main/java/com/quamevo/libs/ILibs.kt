package com.quamevo.libs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.quamevo.libs.sdk.SdkMobrainAdPar

interface ILibs {
    enum class SdkSplashResult { SHOWN, SKIPPED, CLICKED }

    fun setDebug(debug: Boolean)

    fun initSdks(vararg pars: SdkMobrainAdPar)

    fun isLimitsAllow(activity: Activity?, key: String): Boolean

    fun loadMobrainTemplateAdvert(
        view: ViewGroup,
        key: String,
        onShown: ((View) -> Unit?)?,
        onFail: (() -> Unit?)? = null,
        onDismiss: (() -> Unit?)? = null,
        onReportEcpm: ((Int?, String, String) -> Unit)?
    )

    fun launchMobrainInspireVideo(
        activity: Activity,
        key: String,
        finishOnClose: Boolean,
        reserved: Boolean,
        onShown: (Int?, String, String) -> Unit,
        onResult: (Boolean, Boolean) -> Unit
    ): Boolean

    fun preloadMobrainInspireVideo(activity: Activity, key: String)

    fun launchMobrainFullVideo(
        activity: Activity,
        key: String,
        onShown: ((Int?, String, String) -> Unit)? = null,
        onClose: ((Boolean) -> Unit)? = null
    )
}
