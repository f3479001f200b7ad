/*
 * Reply carrying only the user's power count, zero by default.
 */
package com.gartazo.android.net.model

data class Power(val power: Int = 0)
