/*
 * Shows the result screen after an answer, sharing GuessViewModel with its activity. initView
 * requests user info, then observes the user and subject LiveData to fill the streak, progress and
 * subject text. It sets the result title, icon and backgrounds from a boolean argument. The streak
 * views, withdraw button and template ad are shown only when isYdInsideAdAllowed is true. The
 * confirm button either opens the energy dialog on MainActivity or records a subject count and
 * pops back, and the withdraw button picks its action from withdraw_chance.
 */
package com.gartazo.android.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.gartazo.android.IdiomApp
import com.gartazo.android.R
import com.gartazo.android.activity.MainActivity
import com.gartazo.android.databinding.FragmentAnswerFinishBinding
import com.gartazo.android.net.model.Subject
import com.gartazo.android.net.model.UserInfo
import com.gartazo.android.utils.isYdInsideAdAllowed
import com.gartazo.android.utils.AdvertHelper
import com.gartazo.android.utils.SPHelper
import com.gartazo.android.vm.GuessViewModel
import com.yzytmac.commonlib.BaseFragment
import com.yzytmac.commonlib.BaseViewModel
import text.codec.StringDecoder

class AnswerFinishFragment : BaseFragment<FragmentAnswerFinishBinding, BaseViewModel>(R.layout.fragment_answer_finish) {
    /**
     * activityViewModels scopes this to the host activity, so its LiveData outlives this fragment.
     */
    private val guessViewModel by activityViewModels<GuessViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        guessViewModel.fetchUserInfo(oaid = IdiomApp.instance.oaid)
        guessViewModel.userInfoLiveData.observe(this) {
            bindUserInfo(it)
        }

        guessViewModel.subjectLiveData.observe(this) {
            bindSubject(it)
        }
        dataBinding.confirmButton.setOnClickListener {
            val userInfo = guessViewModel.userInfoLiveData.value
            // Only a power of exactly 0 opens the energy dialog. A null userInfo, before it has
            // loaded, makes this check false, so the click counts the subject and goes back.
            if (userInfo?.power == 0) {
                (requireActivity() as MainActivity).showGetEnergyDialog()
            }else{
                SPHelper.putSubjectNum()
                findNavController().popBackStack()
            }
        }

        // Without arguments the answer counts as correct
        val result = arguments?.getBoolean(StringDecoder.decode(-274437698017049L)) ?: true

        dataBinding.resultTitle.text = StringDecoder.decode(if(result == true) -274424813115161L else -274377568474905L)
        dataBinding.resultIcon.setBackgroundResource(if(result == true) R.drawable.answer_finish_dadui_icon else R.drawable.answer_finish_cuowu_bg)
        dataBinding.resultTitle.setBackgroundResource(if(result == true) R.drawable.gongxiwanchen_right_bg else R.drawable.gongxiwanchen_wrong_bg)

        // These four views and the template ad all follow the same isYdInsideAdAllowed flag.
        dataBinding.continuousText.visibility = if(isYdInsideAdAllowed()) View.VISIBLE else View.GONE
        dataBinding.withdrawButton.visibility = if(isYdInsideAdAllowed()) View.VISIBLE else View.GONE
        dataBinding.progressBar.visibility =if(isYdInsideAdAllowed()) View.VISIBLE else View.GONE
        dataBinding.tipText.visibility =if(isYdInsideAdAllowed()) View.VISIBLE else View.GONE
        dataBinding.withdrawButton.setOnClickListener {
            val userInfo = guessViewModel.userInfoLiveData.value
            val chance = userInfo?.withdraw_chance ?: 0
            requireActivity().apply {
                // A withdraw_chance above 1 switches to tab 1, while 0, 1 or missing user info
                // opens the quick withdraw dialog. The safe cast does nothing if the host is not
                // MainActivity.
                if(chance > 1){
                    (this as? MainActivity)?.selectTab(1)

                }else{
                    (this as? MainActivity)?.showSpeedWithdrawDialog()
                }
            }
        }
        if(isYdInsideAdAllowed()){
            AdvertHelper.showTemplateAd(
                view = dataBinding.adContainer
            )
        }

    }
    private fun bindSubject(subject: Subject) {
        dataBinding.subjectText.text = StringDecoder.decode(-274716870891289L) + subject.sid + StringDecoder.decode(-274712575923993L)
    }
    private fun bindUserInfo(user: UserInfo) {
        dataBinding.continuousText.text = StringDecoder.decode(-274807065204505L) + user.continuous
        val currentProgress = user.continuous
        dataBinding.progressBar.progress = currentProgress
        // The threshold is 5: a continuous value of 3 formats lottery_tip with 2 remaining, and 5
        // or more shows the reward string.
        dataBinding.tipText.text = if(currentProgress < 5){
            getString(R.string.lottery_tip,5 - currentProgress)
        }else{
            getString(R.string.conglation_reward)
        }
    }
}
