// Ad SDK stand-in: ad slot settings and their builders
package com.bytedance.msdk.api.v2.slot

class GMAdSlotGDTOption private constructor() {
    class Builder { fun build() = GMAdSlotGDTOption() }
}

class GMAdSlotBaiduOption private constructor() {
    class Builder { fun build() = GMAdSlotBaiduOption() }
}

object GMAdOptionUtil {
    @JvmStatic fun getGMAdSlotGDTOption() = GMAdSlotGDTOption.Builder()
    @JvmStatic fun getGMAdSlotBaiduOption() = GMAdSlotBaiduOption.Builder()
}

open class GMAdSlotBase {
    var muted = false
    var volume = 1f
    var orientation = 1
    var userId: String? = null
    var gdtOption: GMAdSlotGDTOption? = null
    var baiduOption: GMAdSlotBaiduOption? = null
}

abstract class GMAdSlotBuilder<S : GMAdSlotBase, B : GMAdSlotBuilder<S, B>>(private val slot: S) {
    @Suppress("UNCHECKED_CAST")
    protected fun put(change: S.() -> Unit): B = (this as B).also { slot.change() }
    fun setMuted(muted: Boolean) = put { this.muted = muted }
    fun setVolume(volume: Float) = put { this.volume = volume }
    fun setOrientation(orientation: Int) = put { this.orientation = orientation }
    fun setUserID(userId: String?) = put { this.userId = userId }
    fun setGMAdSlotGDTOption(option: GMAdSlotGDTOption) = put { gdtOption = option }
    fun setGMAdSlotBaiduOption(option: GMAdSlotBaiduOption) = put { baiduOption = option }
    fun build(): S = slot
}

class GMAdSlotInterstitial : GMAdSlotBase() {
    class Builder : GMAdSlotBuilder<GMAdSlotInterstitial, Builder>(GMAdSlotInterstitial())
}

class GMAdSlotFullVideo : GMAdSlotBase() {
    class Builder : GMAdSlotBuilder<GMAdSlotFullVideo, Builder>(GMAdSlotFullVideo())
}

class GMAdSlotRewardVideo : GMAdSlotBase() {
    var rewardName = ""
    var rewardAmount = 0
    var useSurfaceView = false

    class Builder : GMAdSlotBuilder<GMAdSlotRewardVideo, Builder>(GMAdSlotRewardVideo()) {
        fun setRewardName(name: String) = put { rewardName = name }
        fun setRewardAmount(amount: Int) = put { rewardAmount = amount }
        fun setUseSurfaceView(use: Boolean) = put { useSurfaceView = use }
    }
}

class GMAdSlotNative : GMAdSlotBase() {
    var adStyleType = 1
    var imgWidth = 0
    var imgHeight = 0
    var adCount = 1

    class Builder : GMAdSlotBuilder<GMAdSlotNative, Builder>(GMAdSlotNative()) {
        fun setAdStyleType(type: Int) = put { adStyleType = type }
        fun setImageAdSize(width: Int, height: Int) = put { imgWidth = width; imgHeight = height }
        fun setAdCount(count: Int) = put { adCount = count }
    }
}
