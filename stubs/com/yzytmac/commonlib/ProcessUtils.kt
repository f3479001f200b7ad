// Common-library stand-in: name of the current process
package com.yzytmac.commonlib

import android.app.Application
import android.os.Build
import java.io.File

object ProcessUtils {
    @JvmStatic
    fun getProcessName(): String? =
        if (Build.VERSION.SDK_INT >= 28) Application.getProcessName()
        else runCatching { File("/proc/self/cmdline").readText().trim('\u0000') }.getOrNull()
}
