/*
 * Exposes configuration strings read from app resources and decides whether two ad placements may
 * show. Kotlin initializes all top-level properties of a file together, so the first touch of any
 * member loads every string through IdiomApp.instance. Both gate functions require the stored
 * "base_fun_open" flag to be false, then ask Libs whether the placement key held in a private
 * resource string is allowed.
 */
package com.gartazo.android.utils

import android.content.Context.MODE_PRIVATE

import com.gartazo.android.IdiomApp
import com.gartazo.android.R
import com.quamevo.libs.Libs

/**
 * Reading any top-level member of this file, this function included, first runs every getString
 * below, so IdiomApp.instance must be ready before any call. A missing "base_fun_open" flag
 * counts as false.
 */
fun isBaseFunOpen(): Boolean {
    // The preference file is read on every call, so a changed flag takes effect on the next check.
    return IdiomApp.instance.getSharedPreferences("permission_lib",MODE_PRIVATE).getBoolean("base_fun_open",false)
}

val ttKey: String = IdiomApp.instance.getString(R.string.TT_KEY)
val productId: String = IdiomApp.instance.getString(R.string.PRODUCT_ID)
val ttName: String = IdiomApp.instance.getString(R.string.TT_NAME)
/**
 * Because this is false, the OR in both gate functions reduces to the Libs result alone.
 */
private val fallbackAllowed = false
val wxAppId: String = IdiomApp.instance.getString(R.string.WX_APP_ID)
val wxAppSecret: String = IdiomApp.instance.getString(R.string.WX_APP_SECRET)

val posMbFullScreen: String = IdiomApp.instance.getString(R.string.POS_MB_FULL_SCREEN)

val posMbBigImg: String = IdiomApp.instance.getString(R.string.POS_MB_BIG_IMG)

val posMbLImgRText: String = IdiomApp.instance.getString(R.string.POS_MB_L_IMG_R_TEXT)

private val posMbSplashFullVideo: String = IdiomApp.instance.getString(R.string.POS_MB_SPLASH_FULL_VIDEO)

val posMbRewardVideo: String = IdiomApp.instance.getString(R.string.POS_MB_REWARD_VIDEO)

private val posMbOutBigImg: String = IdiomApp.instance.getString(R.string.POS_MB_OUT_BIG_IMG)

private val posMbOutLImgRText: String = IdiomApp.instance.getString(R.string.POS_MB_OUT_L_IMG_R_TEXT)

private val posMbOutFullScreen: String = IdiomApp.instance.getString(R.string.POS_MB_OUT_FULL_SCREEN)

private val posMbOutRewardVideo: String = IdiomApp.instance.getString(R.string.POS_MB_OUT_REWARD_VIDEO)

private val posMbOutSplashFullVideo: String = IdiomApp.instance.getString(R.string.POS_MB_OUT_SPLASH_FULL_VIDEO)

private val ydInsideAd: String = IdiomApp.instance.getString(R.string.YD_INSIDE_AD)
private val ydRewardVideoTips: String = IdiomApp.instance.getString(R.string.YD_REWARD_VIDEO_TIPS)

fun isYdRewardVideoAllowed():Boolean{
    // Example: flag false and isLimitsAllow true gives true; flag true gives false without asking
    // Libs, since && short-circuits.
    return !isBaseFunOpen() && (Libs.obtain(IdiomApp.instance).isLimitsAllow(null,ydRewardVideoTips) || fallbackAllowed)
}

fun isYdInsideAdAllowed():Boolean{
    return !isBaseFunOpen() && (Libs.obtain(IdiomApp.instance).isLimitsAllow(null,ydInsideAd) || fallbackAllowed)
}
