/*
 * Collects feedback text and contact info on one screen. When both fields are filled, the submit
 * button shows a confirmation toast after a one-second pause and then closes the activity. The
 * shown code does not send the entered text anywhere.
 */
package com.gartazo.android.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.gartazo.android.R
import com.gartazo.android.databinding.ActivityFeedBackBinding
import com.yzytmac.commonlib.BaseActivity
import com.yzytmac.commonlib.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeedBackActivity :
    BaseActivity<ActivityFeedBackBinding, BaseViewModel>(R.layout.activity_feed_back) {

    override fun initView(savedInstanceState: Bundle?) {
        setupTitleBar(
            dataBinding.activityFeedbackTitleBar,
            getString(R.string.feedback)
        )


        dataBinding.submitButton.setOnClickListener {
            // Kotlin's or evaluates both checks. Either field being empty, including one never
            // touched, blocks submission and shows an error toast.
            if (
                TextUtils.isEmpty(dataBinding.feedbackContent.text) or
                TextUtils.isEmpty(dataBinding.contactInfo.text)
            ) {
                Toast.makeText(this, "反馈内容不能为空！", Toast.LENGTH_SHORT).show()
            } else {
                lifecycleScope.launch {
                    delay(1000)
                    Toast.makeText(this@FeedBackActivity, "反馈成功", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }
}
