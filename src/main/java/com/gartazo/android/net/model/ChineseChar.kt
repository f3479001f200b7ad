/*
 * One character's dictionary entry. It is Serializable, so it can travel as a Serializable extra.
 */
package com.gartazo.android.net.model

import java.io.Serializable

data class ChineseChar(
    val word: String = "",
    val traditional: String = "",
    val strokes: Int = 0,
    val pinyin: String = "",
    val explanation: String = "",
    val more: String = ""
) : Serializable
