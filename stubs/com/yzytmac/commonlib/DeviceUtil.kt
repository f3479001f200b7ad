// Common-library stand-in: device identifiers
package com.yzytmac.commonlib

import android.content.Context
import android.provider.Settings

object DeviceUtil {
    @JvmStatic
    fun getAid(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
