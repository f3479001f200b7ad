/*
 * Shows a paged list of words and opens WordDetailActivity for a tapped word, using the same
 * state-layout and previous/next paging flow as the sayings screen. Each request also passes the
 * view model a boolean: showLoading always sends true, and the buttons send page == 1. updateList
 * flags the first word of page 1 as recommended before handing the list to the adapter. Only the
 * first load and retries pass a completion callback, so only they switch between the loading,
 * error and list views.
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
import com.gartazo.android.databinding.ActivityLeanWordBinding
import com.gartazo.android.net.model.Word
import com.gartazo.android.simple.adapter.WordAdapter
import com.gartazo.android.simple.vm.WordViewModel
import com.yzytmac.commonlib.BaseActivity
import com.yzytmac.commonlib.rotateAnimation
import text.codec.StringDecoder

class LeanWordActivity : BaseActivity<ActivityLeanWordBinding, WordViewModel>(R.layout.activity_lean_word) {

    /**
     * 1-based page number for requests; updateList also uses it to decide whether the first word
     * gets the recommend flag.
     */
    private var page = 1

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LeanWordActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTitleBar(dataBinding.titleBar, StringDecoder.decode(-19408646819543L))
        showLoading()
        // Tapping any row opens the detail screen for that row's word; the view and position
        // arguments are ignored.
        val adapter = WordAdapter(this, R.layout.item_lean_word_small, BR.word, arrayListOf()) { _, _, item ->
            WordDetailActivity.Launcher.start(this, item)
        }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        dataBinding.recyclerView.adapter = adapter

        viewModel.wordListData.observe(this) { data -> updateList(adapter, data) }

        dataBinding.btnPrevious.setOnClickListener { onPrevClick() }
        dataBinding.btnNext.setOnClickListener { onNextClick() }
    }

    private fun showLoading() {
        dataBinding.recyclerView.visibility = View.GONE
        dataBinding.stateLayout.root.visibility = View.VISIBLE
        dataBinding.stateLayout.loadingView.visibility = View.VISIBLE
        dataBinding.stateLayout.errorView.visibility = View.GONE
        dataBinding.stateLayout.ivLoading.rotateAnimation()

        // The second argument is always true here, even on a retry after paging past page 1; the
        // callback's flag shows the list on true and the error view on false.
        viewModel.getWordList(page, true) {
            if (it) {
                dataBinding.recyclerView.visibility = View.VISIBLE
                dataBinding.stateLayout.root.visibility = View.GONE
            } else {
                dataBinding.stateLayout.errorView.visibility = View.VISIBLE
                dataBinding.stateLayout.loadingView.visibility = View.GONE

                // Retry runs showLoading again with the current page, which resets the state views
                // and repeats the request.
                dataBinding.stateLayout.tvRetry.setOnClickListener {
                    showLoading()
                }
            }
        }
    }

    private fun updateList(adapter: WordAdapter, data: List<Word>) {
        // An empty page (past the last one) has no item to flag; this runs for every page, so
        // pages after 1 set false.
        data.firstOrNull()?.isRecommend = page == 1   // 第一页时首条标为推荐
        adapter.setData(data)
        // Scrolls back to the top so a newly loaded page starts at its first item.
        dataBinding.recyclerView.smoothScrollToPosition(0)
    }

    private fun onPrevClick() {
        // Page 1 is the floor: it shows a toast and sends no request.
        if (page == 1) {
            Toast.makeText(applicationContext, StringDecoder.decode(-19726474399447L), Toast.LENGTH_LONG).show()
            return
        }
        page--
        viewModel.getWordList(page, page == 1)
    }

    private fun onNextClick() {
        // The page is raised before the request, so page 1 becomes 2 and false is sent; no
        // callback is passed, so the state views stay hidden whatever the outcome.
        viewModel.getWordList(++page, false)
    }

}
