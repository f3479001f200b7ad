/*
 * Shows the loaded idiom on the main screen and opens the explanation, guessing, statistics and
 * learning screens from its buttons. initView first observes idiomData so that bindIdiom draws
 * each idiom, then updateStatusViews asks the view model for one behind a spinning status overlay.
 * The callback either hides the overlay or shows its error view, whose retry repeats the load.
 */
package com.gartazo.android.simple

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import com.gartazo.android.R
import com.gartazo.android.activity.ExplainActivity
import com.gartazo.android.databinding.FragmentMainBinding
import com.gartazo.android.net.model.Idiom
import com.gartazo.android.simple.ui.GuessActivity
import com.gartazo.android.simple.ui.LeanCharActivity
import com.gartazo.android.simple.ui.LeanTwoPartSayActivity
import com.gartazo.android.simple.ui.LeanWordActivity
import com.gartazo.android.simple.ui.StatisticsActivity
import com.gartazo.android.simple.vm.MainViewModel
import com.gartazo.android.utils.buildEllipsizedDetail
import com.yzytmac.commonlib.BaseFragment
import com.yzytmac.commonlib.rotateAnimation

class MainFragment : BaseFragment<FragmentMainBinding, MainViewModel>(R.layout.fragment_main) {

    private fun onExplainClicked() {
        // sid is passed as null when idiomData holds no idiom yet.
        ExplainActivity.start(requireContext(), viewModel.idiomData.value?.sid)
    }

    private fun onGuessClicked() {
        GuessActivity.start(requireContext())
    }

    private fun onStatisticsClicked() {
        StatisticsActivity.start(requireContext())
    }

    private fun onLeanWordClicked(){
        LeanWordActivity.start(requireContext())
    }

    private fun onLeanCharClicked(){
        LeanCharActivity.start(requireContext())
    }

    private fun onLeanTwoPartSayClicked(){
        LeanTwoPartSayActivity.start(requireContext())
    }

    private fun updateStatusViews() {
        dataBinding.loadingView.visibility = View.GONE
        dataBinding.statusLayout.root.visibility = View.VISIBLE
        dataBinding.statusLayout.loadingView.visibility = View.VISIBLE
        // Clearing errorView lets a retry start from the same state as the first load.
        dataBinding.statusLayout.errorView.visibility = View.GONE
        dataBinding.statusLayout.ivLoading.rotateAnimation()
        // Only the outcome arrives here, as a Boolean; the idiom itself reaches bindIdiom through
        // the observer.
        viewModel.getIdiom { success ->
            if (success) {
                dataBinding.loadingView.visibility = View.VISIBLE
                dataBinding.statusLayout.root.visibility = View.GONE
            } else {
                dataBinding.statusLayout.errorView.visibility = View.VISIBLE
                dataBinding.statusLayout.loadingView.visibility = View.GONE
                // Retry reloads the idiom and restarts the loading state
                dataBinding.statusLayout.tvRetry.setOnClickListener {
                    // Each failure sets the listener again, which replaces any earlier one.
                    updateStatusViews()
                }
            }
        }
    }

    /**
     * Needs idiom.word to have at least four chars: indices 0 to 3 fill the four boxes, and a
     * shorter word throws.
     */
    private fun bindIdiom(idiom: Idiom) {
        dataBinding.char0Text.text = idiom.word[0].toString()
        dataBinding.char1Text.text = idiom.word[1].toString()
        dataBinding.char2Text.text = idiom.word[2].toString()
        dataBinding.char3Text.text = idiom.word[3].toString()
        // Fits the explanation to 270 dp converted with the system display metrics, e.g. 810 px at
        // density 3.
        dataBinding.explanationText.text = buildEllipsizedDetail(
            dataBinding.explanationText,
            idiom.explanation,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                270f,
                Resources.getSystem().displayMetrics
            )
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With the fragment as lifecycle owner, bindIdiom runs only while the fragment is started.
        viewModel.idiomData.observe(this, ::bindIdiom)
        dataBinding.explanationText.setOnClickListener { onExplainClicked() }
        // The observer is registered first, so the idiom from this load is bound.
        updateStatusViews()
        dataBinding.guessButton.setOnClickListener { onGuessClicked() }
        dataBinding.statisticsButton.setOnClickListener { onStatisticsClicked() }
        dataBinding.leanWordLayout.leanWordButton.setOnClickListener { onLeanWordClicked() }
        dataBinding.leanCharLayout.leanCharButton.setOnClickListener { onLeanCharClicked() }
        dataBinding.leanTwoPartLayout.leanTwoPartButton.setOnClickListener { onLeanTwoPartSayClicked() }
    }
}
