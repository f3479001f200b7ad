/*
 * Short idiom record: its sid, the word and its explanation.
 */
package com.gartazo.android.net.model

data class Idiom(val sid: Int = 0, val word: String = "", val explanation: String = "")
