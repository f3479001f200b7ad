/*
 * Starts third-party SDKs only after initIfAgreed finds the stored agreement. The device-ID
 * callback saves the ID on IdiomApp.instance and calls init, while ad and analytics setup runs
 * only in the main process.
 */
package com.gartazo.android.utils

import android.app.Application
import android.content.Context.MODE_PRIVATE

import com.gartazo.android.IdiomApp
import com.quamevo.libs.Libs
import com.quamevo.libs.sdk.SdkMobrainAdPar
import com.umeng.commonsdk.UMConfigure
import com.yzytmac.commonlib.OAIDHelper
import com.yzytmac.commonlib.ProcessUtils

fun init(application: Application){
    onAppStart(application)
}

fun initIfAgreed(application: Application) {
    // A missing "permission_agree" key counts as false, so nothing starts until it is stored as
    // true.
    if (application.getSharedPreferences("permission_lib",MODE_PRIVATE).getBoolean("permission_agree", false)) {
        initSdks(application)
    }
}

private fun onAppStart(application: Application){
}

private fun initSdks(application: Application){
    val isMainProcess = ProcessUtils.getProcessName() == application.packageName
    // This request comes before the process check, so secondary processes also ask for the ID.
    OAIDHelper(object : OAIDHelper.AppIdsUpdater {
        override fun onIdsAvalid(oaid: String) {
            IdiomApp.instance.oaid = oaid
            init(application)
        }
    }).getDeviceIds(application)

    // Only the main process initializes the SDKs
    if(!isMainProcess){
        return
    }

    // Reading ttKey here loads every top-level config value if none was read yet.
    val sdks = listOf<SdkMobrainAdPar>(
        SdkMobrainAdPar(
            ttKey,
            ttName
        ))
    Libs.obtain(application).setDebug(false)
    Libs.obtain(application).initSdks(*sdks.toTypedArray())

    UMConfigure.setLogEnabled(false)

    UMConfigure.preInit(application, null, null)
    UMConfigure.init(application,
        null,
        null,
        UMConfigure.DEVICE_TYPE_PHONE, "")
}
