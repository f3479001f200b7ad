/*
 * The user's counters and balances; every field is mutable and starts at zero.
 */
package com.gartazo.android.net.model

data class UserInfo(
    var correct: Int = 0,
    var continuous: Int = 0,
    var withdraw_chance: Int = 0,
    var power: Int = 0,
    var money: Float = 0f,
    var coin: Int = 0,
    var new: Int = 0,
    var new_hongbao: Float = 0f
)
