/*
 * Withdraw reply carrying only the amount of money, zero by default.
 */
package com.gartazo.android.net.model

data class Withdraw(val money: Float = 0f)
