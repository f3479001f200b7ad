// Ad SDK stand-in: an ad error
package com.bytedance.msdk.api

data class AdError(val code: Int, val message: String)
