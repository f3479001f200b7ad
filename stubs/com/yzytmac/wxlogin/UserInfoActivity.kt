// Sign-in library stand-in: page showing the signed-in user's profile
package com.yzytmac.wxlogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

class UserInfoActivity : Activity() {

    companion object {
        fun start(context: Context, nickname: String, headimgurl: String, sex: Int, city: String) {
            val intent = Intent(context, UserInfoActivity::class.java)
                .putExtra("nickname", nickname)
                .putExtra("headimgurl", headimgurl)
                .putExtra("sex", sex)
                .putExtra("city", city)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val size = (72 * resources.displayMetrics.density).toInt()
        val avatar = ImageView(this)
        Glide.with(avatar).load(intent.getStringExtra("headimgurl")).circleCrop().into(avatar)
        val sex = when (intent.getIntExtra("sex", 0)) { 1 -> "男"; 2 -> "女"; else -> "未知" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(size / 4, size / 4, size / 4, size / 4)
            addView(avatar, LinearLayout.LayoutParams(size, size))
            for (line in listOf(intent.getStringExtra("nickname"), sex, intent.getStringExtra("city"))) {
                addView(TextView(context).apply { text = line })
            }
        })
    }
}
