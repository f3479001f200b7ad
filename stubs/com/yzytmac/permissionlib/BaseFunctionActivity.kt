// Permission-library stand-in: page that turns base function mode on or off
package com.yzytmac.permissionlib

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

class BaseFunctionActivity : Activity() {

    companion object {
        const val REQUEST_CODE = 21

        fun start(activity: Activity, showTips: Boolean) {
            val intent = Intent(activity, BaseFunctionActivity::class.java).putExtra("show_tips", showTips)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences("permission_lib", MODE_PRIVATE)
        val pad = (16 * resources.displayMetrics.density).toInt()
        val page = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        page.addView(Switch(this).apply {
            text = "基本功能模式"
            isChecked = prefs.getBoolean("base_fun_open", false)
            setOnCheckedChangeListener { _, on ->
                prefs.edit().putBoolean("base_fun_open", on).commit()
                setResult(RESULT_OK)
            }
        })
        if (intent.getBooleanExtra("show_tips", false)) {
            page.addView(TextView(this).apply { text = "开启后仅保留基本功能" })
        }
        setContentView(page)
    }
}
