/*
 * One quiz subject: the idiom's characters as a list, its pinyin, explanation and answer options.
 */
package com.gartazo.android.net.model

data class Subject(
    val sid: Int = 0,
    val subject: List<String> = emptyList(),
    val pinyin: String = "",
    val explanation: String = "",
    val option: List<String> = emptyList()
)
