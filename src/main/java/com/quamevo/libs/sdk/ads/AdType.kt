package com.quamevo.libs.sdk.ads

/**
 * Interstitial size passed to AdProvider's interstitial calls.
 */
enum class AdType { HALF_SCREEN, FULL_SCREEN }
