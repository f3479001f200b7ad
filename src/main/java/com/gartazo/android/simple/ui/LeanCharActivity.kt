/*
 * Pages through a character list. The first load runs behind a loading/error overlay, and a retry
 * link repeats it. After that, Previous and Next change the page and ask CharViewModel again,
 * without the overlay. Each list that charList publishes replaces the adapter's rows and scrolls
 * back to the top. Tapping a row opens WordDetailActivity for that character.
 */
package com.gartazo.android.simple.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartazo.android.BR
import com.gartazo.android.R
import com.gartazo.android.databinding.ActivityLeanCharBinding
import com.gartazo.android.net.model.ChineseChar
import com.gartazo.android.simple.vm.CharViewModel
import com.yzytmac.commonlib.BaseActivity
import com.yzytmac.commonlib.CommonAdapter
import com.yzytmac.commonlib.rotateAnimation

class LeanCharActivity : BaseActivity<ActivityLeanCharBinding, CharViewModel>(R.layout.activity_lean_char) {
    /**
     * 1-based page number; the buttons change it before asking for that page.
     */
    private var page = 1

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LeanCharActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTitleBar(dataBinding.titleBar, getString(R.string.simple_lean_char))
        showLoading()
        val adapter = CommonAdapter<ChineseChar>(this, R.layout.item_lean_word_small, BR.word, arrayListOf()) { _, _, item ->
            WordDetailActivity.start(this, cc = item)
        }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        dataBinding.recyclerView.adapter = adapter
        viewModel.charList.observe(this) { data ->
            adapter.setData(data)
            dataBinding.recyclerView.smoothScrollToPosition(0)
        }
        dataBinding.btnPrevious.setOnClickListener {
            // Page 1 is the floor: a toast stands in for a request for page 0. Next has no upper
            // check.
            if (page == 1) {
                Toast.makeText(applicationContext, R.string.simple_first_page, Toast.LENGTH_LONG).show()
            } else {
                viewModel.getCharList(--page, false)
            }
        }
        dataBinding.btnNext.setOnClickListener { viewModel.getCharList(++page, false) }
    }

    /**
     * Shows only the spinner, then asks for the current page. On success the list replaces the
     * overlay. On failure the error view appears, and its retry link reruns this method for the
     * same page.
     */
    private fun showLoading() {
        dataBinding.recyclerView.visibility = View.GONE
        dataBinding.stateLayout.root.visibility = View.VISIBLE
        dataBinding.stateLayout.loadingView.visibility = View.VISIBLE
        dataBinding.stateLayout.errorView.visibility = View.GONE
        dataBinding.stateLayout.ivLoading.rotateAnimation()
        viewModel.getCharList(page, false) {
            if (it) {
                dataBinding.recyclerView.visibility = View.VISIBLE
                dataBinding.stateLayout.root.visibility = View.GONE
            } else {
                dataBinding.stateLayout.errorView.visibility = View.VISIBLE
                dataBinding.stateLayout.loadingView.visibility = View.GONE
                dataBinding.stateLayout.tvRetry.setOnClickListener { showLoading() }
            }
        }
    }
}
