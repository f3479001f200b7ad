/*
 * Serializable word entry; every field is fixed except the mutable isRecommend flag.
 */
package com.gartazo.android.net.model

import java.io.Serializable

data class Word(
    val derivation: String,
    val example: String,
    val explanation: String,
    val id: Int,
    val pinyin: String,
    val word: String,
    var isRecommend: Boolean
) : Serializable
