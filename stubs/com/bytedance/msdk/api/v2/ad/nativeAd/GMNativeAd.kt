// Ad SDK stand-in: template native ad; render() builds a plain "AD" view
package com.bytedance.msdk.api.v2.ad.nativeAd

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.msdk.api.TTDislikeCallback
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative

interface GMNativeExpressAdListener {
    fun onAdClick()
    fun onAdShow()
    fun onRenderFail(view: View?, msg: String, code: Int)
    fun onRenderSuccess(width: Float, height: Float)
}

class GMNativeAd(private val context: Context, adUnitId: String, private val slot: GMAdSlotNative) : GMBaseAd(adUnitId) {
    private var listener: GMNativeExpressAdListener? = null
    private var dislikeCallback: TTDislikeCallback? = null
    var expressView: View? = null
        private set

    init {
        loaded()
    }

    fun setNativeAdListener(listener: GMNativeExpressAdListener) {
        this.listener = listener
    }

    fun hasDislike() = true

    /**
     * The activity is ignored and no menu is shown; the long press set up in render reports option
     * 0 directly.
     */
    fun setDislikeCallback(activity: Activity?, callback: TTDislikeCallback) {
        dislikeCallback = callback
    }

    // Tap: ad click; long press: "not interested".
    fun render() {
        val metrics = context.resources.displayMetrics
        val width = if (slot.imgWidth > 0) slot.imgWidth else (metrics.widthPixels / metrics.density).toInt()
        val height = width * 9 / 16
        expressView = TextView(context).apply {
            text = "AD"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (height * metrics.density).toInt())
            setOnClickListener { listener?.onAdClick() }
            setOnLongClickListener {
                dislikeCallback?.run { onShow(); onSelected(0, "不感兴趣") }
                true
            }
        }
        // Rendering always succeeds before render returns; the real SDK renders the template
        // asynchronously and may call onRenderFail instead.
        listener?.onRenderSuccess(width.toFloat(), height.toFloat())
        listener?.onAdShow()
    }
}
