/*
 * One withdraw history entry; unlike the other models, none of its fields has a default.
 */
package com.gartazo.android.net.model

data class WithdrawLog(val money: Float, val status: String, val create_time: String)
