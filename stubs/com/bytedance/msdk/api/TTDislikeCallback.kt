// Ad SDK stand-in: answers from the "not interested" menu of an ad
package com.bytedance.msdk.api

interface TTDislikeCallback {
    fun onCancel()
    fun onRefuse()
    fun onSelected(position: Int, value: String?)
    fun onShow()
}
