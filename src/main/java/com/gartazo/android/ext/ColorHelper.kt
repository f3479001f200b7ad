/*
 * Resolves a color resource id to its color int through ContextCompat.getColor.
 */
package com.gartazo.android.ext

import android.content.Context
import androidx.core.content.ContextCompat

object ColorHelper {
    fun resolveColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
