/*
 * App id and name for one ad SDK, collected by Libs.initSdks.
 */
package com.quamevo.libs.sdk

data class SdkMobrainAdPar(val appId: String, val appName: String)
