/*
 * An idiom's explanation, derivation and usage example, keyed by its sid.
 */
package com.gartazo.android.net.model

data class Explain(
    val sid: Int = 0,
    val word: String = "",
    val pinyin: String = "",
    val explanation: String = "",
    val derivation: String = "",
    val example: String = ""
)
