/*
 * Shows a paged list of two-part sayings. initView sets up an adapter, an observer on the view
 * model's twoPartListData and the previous/next buttons, then calls showLoading to request the
 * current page. The page field is the only state held here: the buttons change it and ask the view
 * model for that page, and each list the view model publishes goes through updateList into the
 * adapter. Only the first load and retries pass a completion callback, so only they switch between
 * the loading, error and list views.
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
import com.gartazo.android.databinding.ActivityLeanTwopartSayBinding
import com.gartazo.android.net.model.TwoPartsWord
import com.gartazo.android.simple.adapter.TwopartSayingAdapter
import com.gartazo.android.simple.vm.TwoPartSayingViewModel
import com.gartazo.android.simple.vm.getTwopartWordList
import com.yzytmac.commonlib.BaseActivity
import com.yzytmac.commonlib.rotateAnimation
import text.codec.StringDecoder

class LeanTwoPartSayActivity : BaseActivity<ActivityLeanTwopartSayBinding, TwoPartSayingViewModel>(R.layout.activity_lean_twopart_say) {

    /**
     * 1-based page number sent to the view model; onPrevClick never lets it go below 1.
     */
    private var page = 1

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LeanTwoPartSayActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTitleBar(dataBinding.titleBar, StringDecoder.decode(-20044301979351L))
        showLoading()
        // The item click handler is empty, so tapping a saying does nothing.
        val adapter = TwopartSayingAdapter(this, R.layout.item_lean_twopart_say, BR.twoPartsWord, arrayListOf()) { view, position, item -> }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        dataBinding.recyclerView.adapter = adapter

        viewModel.twoPartListData.observe(this) { data -> updateList(adapter, data) }

        dataBinding.btnPrevious.setOnClickListener { onPrevClick() }
        dataBinding.btnNext.setOnClickListener { onNextClick() }
    }

    private fun showLoading() {
        dataBinding.recyclerView.visibility = View.GONE
        dataBinding.stateLayout.root.visibility = View.VISIBLE
        dataBinding.stateLayout.loadingView.visibility = View.VISIBLE
        dataBinding.stateLayout.errorView.visibility = View.GONE
        dataBinding.stateLayout.ivLoading.rotateAnimation()

        // The callback's flag picks the view: true shows the list and hides the whole state
        // layout, while false keeps the state layout up and shows the error view in place of the
        // loading view.
        viewModel.getTwopartWordList(page) {
            if (it) {
                dataBinding.recyclerView.visibility = View.VISIBLE
                dataBinding.stateLayout.root.visibility = View.GONE
            } else {
                dataBinding.stateLayout.errorView.visibility = View.VISIBLE
                dataBinding.stateLayout.loadingView.visibility = View.GONE

                // Retry runs showLoading again with the current page, which resets the state views
                // and sends the request again; each failure sets a new listener that replaces the
                // old one.
                dataBinding.stateLayout.tvRetry.setOnClickListener {
                    showLoading()
                }
            }
        }
    }

    private fun updateList(adapter: TwopartSayingAdapter, data: List<TwoPartsWord>) {
        adapter.setData(data)
        // Scrolls back to the top so a newly loaded page starts at its first item.
        dataBinding.recyclerView.smoothScrollToPosition(0)
    }

    private fun onPrevClick() {
        // Page 1 is the floor: it shows a toast and sends no request.
        if (page == 1) {
            Toast.makeText(applicationContext, StringDecoder.decode(-20366424526551L), Toast.LENGTH_LONG).show()
            return
        }
        page--
        viewModel.getTwopartWordList(page)
    }

    private fun onNextClick() {
        // The page is raised before the request, so page 1 becomes 2 and page 2 is requested; it
        // stays raised whatever the outcome, because no callback is passed.
        viewModel.getTwopartWordList(++page)
    }

}
