/*
 * Exposes the package-level productId value through ProductUtils.getProduct().
 */
package com.gartazo.android.utils

object ProductUtils {
    fun getProduct(): String = productId
}
