/*
 * Outcome of checking one answer: whether it was right, a withdraw flag, the current streak and
 * coins gained.
 */
package com.gartazo.android.net.model

data class AnswerChecker(val result: Boolean = false, val withdraw: Boolean = false, val continuous: Int = 0, val coin: Int = 0)
