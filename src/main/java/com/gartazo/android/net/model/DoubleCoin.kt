/*
 * Money and coins granted by a doubling reward, both zero by default.
 */
package com.gartazo.android.net.model

data class DoubleCoin(val money: Float = 0f, val coin: Int = 0)
