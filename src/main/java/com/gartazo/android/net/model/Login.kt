/*
 * Login reply carrying only the openid string, empty by default.
 */
package com.gartazo.android.net.model

data class Login(val openid: String = "")
