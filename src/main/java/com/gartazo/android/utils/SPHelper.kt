/*
 * Keeps small settings in the private "idiom" preferences file, fetched from IdiomApp.instance on
 * every access. Writes go through apply, so they reach disk asynchronously. A missing userJson
 * reads back as null.
 */
package com.gartazo.android.utils

import android.content.Context
import com.gartazo.android.IdiomApp

object SPHelper {
    private val sp get() = IdiomApp.instance.getSharedPreferences("idiom", Context.MODE_PRIVATE)

    // The number of the subject to ask next; starts at 1.
    val subjectNum: Int get() = sp.getInt("subjectNum", 1)

    /**
     * Reads the current number and stores one more, so the first call stores 2.
     */
    fun putSubjectNum() = sp.edit().putInt("subjectNum", subjectNum + 1).apply()

    fun getBoolean(key: String, default: Boolean) = sp.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getUserJson(): String? = sp.getString("userJson", null)

    fun putUserJson(json: String) = sp.edit().putString("userJson", json).apply()
}
