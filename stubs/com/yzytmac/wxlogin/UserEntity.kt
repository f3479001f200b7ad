// Sign-in library stand-in: the signed-in user's profile
package com.yzytmac.wxlogin

data class UserEntity(
    val openid: String,
    val nickname: String,
    val headimgurl: String,
    val sex: Int,
    val city: String
)
