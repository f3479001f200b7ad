/*
 * Settings screen with a feedback entry and a base function mode entry. It records the stored
 * base_fun_open flag when the view is set up. When a result for request code 21 comes back, it
 * rereads that flag. If the value changed, it clears the whole permission_lib preferences file,
 * reports RESULT_OK and finishes.
 */
package com.gartazo.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartazo.android.R
import com.gartazo.android.databinding.ActivitySettingBinding
import com.yzytmac.commonlib.BaseActivity
import com.yzytmac.commonlib.BaseViewModel
import com.yzytmac.permissionlib.BaseFunctionActivity

class SettingActivity :
    BaseActivity<ActivitySettingBinding, BaseViewModel>(R.layout.activity_setting) {

    /**
     * Snapshot of base_fun_open taken in initView, used as the before value in onActivityResult.
     */
    private var baseFunOpen = false

    companion object {
        fun launch(activity: Activity) {
            val intent = Intent(activity, SettingActivity::class.java)
            // Callers receive the outcome under request code 23. RESULT_OK is set below only after
            // the flag changes.
            activity.startActivityForResult(intent, 23)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTitleBar(
            dataBinding.activityAboutTitleBar,
            getString(R.string.setting)
        )

        setupItem(
            dataBinding.feedBack,
            R.drawable.ic_yijianfankui28r9,
            getString(R.string.feedback)
        ) {
            startActivity(Intent(this, FeedBackActivity::class.java))
        }

        setupItem(
            dataBinding.baseFunMode,
            title = "基本功能模式",
            onClick = {
                BaseFunctionActivity.start(this, true)
            }
        )

        val preferences = getSharedPreferences("permission_lib", Context.MODE_PRIVATE)
        baseFunOpen = preferences.getBoolean("base_fun_open", false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 21) {
            val preferences = getSharedPreferences("permission_lib", Context.MODE_PRIVATE)
            val opened = preferences.getBoolean("base_fun_open", false)
            // Base function mode was toggled: reset the stored permission state and close
            if (opened != baseFunOpen) {
                val editor = preferences.edit()
                // commit writes synchronously, so the cleared file is on disk before finish hands
                // RESULT_OK back to the caller.
                editor.clear().commit()
                setResult(RESULT_OK)
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
