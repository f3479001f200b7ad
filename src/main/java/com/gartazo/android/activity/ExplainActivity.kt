/*
 * Shows the details of one subject. start builds the intent and carries the sid as an optional
 * extra. initView copies each field of the loaded explanation into its own text view, then asks
 * the view model to load the subject for this device's OAID. observe(this) ties those updates to
 * this activity.
 */
package com.gartazo.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartazo.android.IdiomApp
import com.gartazo.android.R
import com.gartazo.android.databinding.ActivityExplainBinding
import com.gartazo.android.vm.ExplainViewModel
import com.yzytmac.commonlib.BaseActivity

class ExplainActivity : BaseActivity<ActivityExplainBinding, ExplainViewModel>(R.layout.activity_explain) {

    companion object {
        fun start(context: Context, sid: Int?) {
            val intent = Intent(context, ExplainActivity::class.java)
            // Without a sid the server explains the current subject.
            sid?.let { intent.putExtra("sid", it) }
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTitleBar(dataBinding.titleBar, getString(R.string.explain))
        viewModel.getExplainData().observe(this) {
            dataBinding.wordText.text = it.word
            dataBinding.pinyinText.text = it.pinyin
            dataBinding.explanationText.text = it.explanation
            dataBinding.derivationText.text = it.derivation
            dataBinding.exampleText.text = it.example
        }
        // A missing extra reads as 0, and an oaid the helper has not yet filled is sent as an
        // empty string.
        viewModel.loadSubjectDetail(IdiomApp.instance.oaid, intent.getIntExtra("sid", 0))
    }
}
