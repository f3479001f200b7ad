// Sign-in library stand-in: signs in a local user of this install instead of a WeChat account
package com.yzytmac.wxlogin

import android.content.Context
import com.google.gson.Gson
import java.util.UUID

object YWXLoginManager {
    var appId = ""
        private set
    var appSecret = ""
        private set
    private var context: Context? = null

    fun init(context: Context, appId: String, appSecret: String): Boolean {
        this.context = context.applicationContext
        this.appId = appId
        this.appSecret = appSecret
        return true
    }

    fun login(callback: (String, UserEntity?) -> Unit) {
        val prefs = context?.getSharedPreferences("wxlogin", Context.MODE_PRIVATE)
            ?: return callback("", null)
        val openid = prefs.getString("openid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("openid", it).commit() }
        val user = UserEntity(openid, "本机用户", "", 0, "")
        callback(Gson().toJson(user), user)
    }
}
