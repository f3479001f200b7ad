/*
 * Guess tab that inflates fragment_guess and has no view model of its own. When its views are set
 * up, it asks the activity-scoped GuessViewModel to load the user's info for the app's OAID. Every
 * fragment that uses that activity's GuessViewModel then sees the same result.
 */
package com.gartazo.android.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.gartazo.android.IdiomApp
import com.gartazo.android.R
import com.gartazo.android.databinding.FragmentGuessBinding
import com.gartazo.android.vm.GuessViewModel
import com.yzytmac.commonlib.BaseFragment
import com.yzytmac.commonlib.BaseViewModel

/**
 * The Guess tab: its layout hosts the navigation graph AnswerFragment → AnswerFinishFragment.
 */
class GuessFragment : BaseFragment<FragmentGuessBinding, BaseViewModel>(R.layout.fragment_guess) {
    private val guessViewModel: GuessViewModel by activityViewModels()

    // The user's counts and balance, shared with the other tabs through the activity's view model.
    override fun initView(savedInstanceState: Bundle?) {
        guessViewModel.fetchUserInfo(IdiomApp.instance.oaid)
    }
}
