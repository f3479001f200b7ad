/*
 * Runs a two-option quiz screen for a four-character subject. It loads the subject and the user's
 * stats through the activity-scoped GuessViewModel and draws both from two LiveData observers. A
 * tapped option goes to checkAnswer, whose callback either opens a chain of reward dialogs or
 * navigates straight to the finish destination, depending on isYdInsideAdAllowed and the result
 * flags. Dialogs that move on do so through navigateToRight or navigateToWrong. selectedIndex is
 * shared state: checkAnswer sets it before the request so setAnswerBackground can tint the tapped
 * option, and each user-info emission resets it to 0.
 */
package com.gartazo.android.fragment

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.gartazo.android.IdiomApp
import com.gartazo.android.R
import com.gartazo.android.activity.ExplainActivity
import com.gartazo.android.activity.MainActivity
import com.gartazo.android.databinding.DialogDoubleSucceedCoinBinding
import com.gartazo.android.databinding.DialogFirstSubjectBinding
import com.gartazo.android.databinding.DialogFreshManBinding
import com.gartazo.android.databinding.DialogHappyRedpackBinding
import com.gartazo.android.databinding.DialogReliveBinding
import com.gartazo.android.databinding.DialogRightBinding
import com.gartazo.android.databinding.DialogWithChangeBinding
import com.gartazo.android.databinding.FragmentQuestionAnswerBinding
import com.gartazo.android.net.model.DoubleCoin
import com.gartazo.android.utils.isYdInsideAdAllowed
import com.gartazo.android.utils.isYdRewardVideoAllowed
import com.gartazo.android.utils.AdvertHelper
import com.gartazo.android.utils.SPHelper
import com.gartazo.android.utils.buildEllipsizedDetail
import com.gartazo.android.vm.GuessViewModel
import com.yzytmac.commonlib.BaseDialog
import com.yzytmac.commonlib.BaseFragment
import com.yzytmac.commonlib.BaseViewModel
import text.codec.StringDecoder

class AnswerFragment:BaseFragment<FragmentQuestionAnswerBinding,BaseViewModel>(R.layout.fragment_question_answer) {

    /**
     * 0 means no option chosen yet, 1 or 2 the tapped option.
     */
    private var selectedIndex = 0
    /**
     * Scoped to the host activity, so the same instance and its LiveData outlive this fragment's
     * navigation and are shared with other fragments of that activity.
     */
    private val viewModel: GuessViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // The result arrives through subjectLiveData. Observing after the call still works because
        // LiveData hands its latest value to a new observer.
        viewModel.fetchSubject(IdiomApp.instance.oaid,SPHelper.subjectNum)
        // Each user-info update, including those after a failed check or a relive, refreshes the
        // counters and progress, then clears the selection and restores both neutral backgrounds
        // so a new round starts clean.
        viewModel.userInfoLiveData.observe(this) {
            dataBinding.correctText.text = StringDecoder.decode(-280510781773593L) + it.correct
            dataBinding.continuousText.text = StringDecoder.decode(-280459242166041L) + it.continuous
            updateProgress(it.continuous)
            selectedIndex = 0
            resetBackgrounds()
        }
        viewModel.subjectLiveData.observe(this) {
            dataBinding.sidText.text = StringDecoder.decode(-280437767329561L) + it.sid + StringDecoder.decode(-280433472362265L)
            // The subject needs at least four entries and the option list at least two, or
            // indexing throws.
            dataBinding.charOne.text = it.subject[0]
            dataBinding.charTwo.text = it.subject[1]
            dataBinding.charThree.text = it.subject[2]
            dataBinding.charFour.text = it.subject[3]

            dataBinding.pinyinText.text = StringDecoder.decode(-280377637787417L) + it.pinyin
            // The explanation is trimmed to a width of 270dp converted with the system display
            // metrics; at density 3.0 that is 810 pixels.
            dataBinding.explanationView.text = buildEllipsizedDetail(dataBinding.explanationView,
                it.explanation,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270f, Resources.getSystem().displayMetrics))
            dataBinding.optionOne.text = it.option[0]
            dataBinding.optionTwo.text = it.option[1]
        }
        // Options report 1-based indexes, matching selectedIndex and the value sent to the view
        // model.
        dataBinding.optionOne.setOnClickListener {
            checkAnswer(1)
        }
        dataBinding.optionTwo.setOnClickListener {
            checkAnswer(2)
        }
        // The bar counts a run of five correct answers; updateProgress clamps larger streaks to 5.
        dataBinding.progressBar.max = 5
        showFirstSubjectDialog()
        // These three views are shown only when isYdInsideAdAllowed returns true, checked once
        // here.
        dataBinding.withdrawView.isVisible = isYdInsideAdAllowed()
        dataBinding.progressBar.isVisible = isYdInsideAdAllowed()
        dataBinding.tipText.isVisible = isYdInsideAdAllowed()
        dataBinding.withdrawView.setOnClickListener {
            // With no user info yet, withdraw_chance counts as 0, so the speed-withdraw dialog
            // opens; only more than one chance switches MainActivity to tab 1. The as? casts make
            // a host that is not MainActivity ignore the tap.
            if(viewModel.userInfoLiveData.value?.withdraw_chance?:0 > 1) {
                (requireActivity() as? MainActivity)?.selectTab(1)
            } else {
                (requireActivity() as? MainActivity)?.showSpeedWithdrawDialog()
            }
        }
        dataBinding.explanationView.setOnClickListener {
            // sid is passed on as null if no subject has loaded.
            ExplainActivity.start(requireContext(), viewModel.subjectLiveData.value?.sid)
        }
    }

    private fun updateProgress(continuous: Int) {
        // For continuous 3, progress is 3 and the tip formats 2 remaining; for 7, progress is
        // clamped to 5 and the congratulation string is shown. withdrawView shows the clamped
        // progress plus a suffix.
        dataBinding.progressBar.progress = if(continuous <= 5) continuous else 5
        dataBinding.tipText.text =
            if(continuous < 5) getString(R.string.lottery_tip,5 - continuous)
            else getString(R.string.conglation_reward)
        dataBinding.withdrawView.text = dataBinding.progressBar.progress.toString() + StringDecoder.decode(-273054718547737L)
    }


    private fun checkAnswer(index: Int) {
        // Only a power of exactly 0 blocks the answer; null user info is not 0, so the request
        // still goes out.
        if(viewModel.userInfoLiveData.value?.power == 0) {
            (requireActivity() as MainActivity).showGetEnergyDialog()
            return
        }
        // Stored before the request so the callback knows which option to tint.
        selectedIndex = index
        viewModel.checkAnswer(IdiomApp.instance.oaid, index) {
            // A null response refetches user info and subject to resync the screen; no tint is
            // applied.
            if(it == null) {
                viewModel.fetchUserInfo(IdiomApp.instance.oaid)
                viewModel.fetchSubject(IdiomApp.instance.oaid,SPHelper.subjectNum)
            } else {
                if(it.result) {
                    if(isYdInsideAdAllowed()) {
                        // The fresh-man flow runs only for users flagged new == 1 while a stored
                        // boolean still holds its default true.
                        if (viewModel.userInfoLiveData.value?.new == 1 && SPHelper.getBoolean(StringDecoder.decode(-267290872436505L),true)) {
                            showFreshManDialog()
                        } else {
                            // The withdraw flag picks the change dialog; otherwise the right
                            // dialog gets the streak and the coins earned.
                            if(it.withdraw) showWithChangeDialog(it.continuous) else showRightDialog(it.continuous, it.coin)
                        }
                    } else {
                        navigateToRight()
                    }
                } else {
                    if(isYdInsideAdAllowed()) {
                        showReliveDialog()
                    } else {
                        navigateToWrong()
                    }
                }
                // The tint and progress update run on every non-null result, after whichever
                // dialog or navigation was started.
                setAnswerBackground(it.result)
                updateProgress(it.continuous)
            }
        }
    }

    private fun showDoubleCoinDialog(doubleCoin: DoubleCoin) {
        // Skips the dialog if the fragment is already detached, since requireActivity would throw.
        if(isAdded && activity != null) {
            val dialog = BaseDialog<DialogDoubleSucceedCoinBinding>(requireActivity(), R.layout.dialog_double_succeed_coin)
            dialog.dialogBinding.let {
                it.coinText.text = StringDecoder.decode(-280523666675481L) + doubleCoin.coin
                it.moneyText.text = StringDecoder.decode(-280515076740889L) + doubleCoin.money
                it.confirmButton.setOnClickListener {
                    dialog.dismiss()
                    navigateToRight()
                }
            }
            dialog.show()
        }
    }

    private fun showHappyRedpackDialog() {
        if(isAdded && activity != null) {
            val dialog = BaseDialog<DialogHappyRedpackBinding>(requireActivity(), R.layout.dialog_happy_redpack)
            dialog.dialogBinding.let {
                // When new_hongbao is null, 39.8 is shown, followed by the unit.
                it.amountText.text = "${viewModel.userInfoLiveData.value?.new_hongbao?:39.8}元"
                it.openButton.setOnClickListener {
                    // The reward is reported before navigating; navigation itself waits until the
                    // fragment is resumed.
                    viewModel.reportNewReward(IdiomApp.instance.oaid)
                    dialog.dismiss()
                    navigateToRight()
                }
            }
            dialog.show()
        }
    }

    private fun showFreshManDialog() {
        // Returns at once when isYdInsideAdAllowed is false, even though its caller checked it.
        if(!isYdInsideAdAllowed()) return
        if(isAdded && activity != null) {
            val dialog = BaseDialog<DialogFreshManBinding>(requireActivity(), R.layout.dialog_fresh_man)
            dialog.dialogBinding.let {
                it.confirmButton.setOnClickListener {
                    dialog.dismiss()
                    showHappyRedpackDialog()
                }
            }
            // The flag is written when the dialog appears, so it counts as seen however it is
            // closed.
            dialog.setOnShowListener {
                SPHelper.putBoolean(StringDecoder.decode(-279759162496793L),false)
            }
            dialog.show()
        }
    }

    private fun showFirstSubjectDialog() {
        // This if has no braces and guards the whole block below, so the dialog appears only while
        // the stored flag is its default true and isYdInsideAdAllowed holds. It runs in initView,
        // before any data arrives.
        if(SPHelper.getBoolean(StringDecoder.decode(-281013292947225L),true) && isYdInsideAdAllowed())
        if(isAdded && activity != null) {
            val dialog = BaseDialog<DialogFirstSubjectBinding>(requireActivity(), R.layout.dialog_first_subject)
            dialog.dialogBinding.let {
                it.confirmButton.setOnClickListener {
                    dialog.dismiss()
                }
                it.closeButton.setOnClickListener {
                    dialog.dismiss()
                }
            }
            dialog.setOnShowListener {
                SPHelper.putBoolean(StringDecoder.decode(-279402680211225L),false)
            }
            dialog.show()
        }
    }

    private fun showRightDialog(continuous: Int, coin: Int) {
        if(isAdded && activity != null) {
            val dialog = BaseDialog<DialogRightBinding>(requireActivity(), R.layout.dialog_right)
            dialog.dialogBinding.let {
                // Every fifth answer in a row asks for a reward video before moving on
                val doubleAn = continuous % 5 == 0
                // For continuous 10 doubleAn is true, for 7 false; the hint also needs reward
                // video to be disallowed.
                it.doubleHint.isVisible = doubleAn && !isYdRewardVideoAllowed()
                it.rightCountText.text = StringDecoder.decode(-281124962096921L) + coin
                it.adButton.setOnClickListener {
                    dialog.dismiss()
                    if(doubleAn && !isYdRewardVideoAllowed()) {
                        // The callback navigates whether or not the video succeeded.
                        AdvertHelper.showInspireVideo(requireActivity()) { success, _ ->
                            navigateToRight()
                        }
                    } else {
                        navigateToRight()
                    }
                }
                it.shareButton.setOnClickListener {
                    dialog.dismiss()
                    // The extra value from the ad callback is passed to doubleCoin, and the result
                    // dialog's confirm button then navigates to the right screen.
                    AdvertHelper.showInspireVideo(requireActivity()) { success, extra ->
                        viewModel.doubleCoin(IdiomApp.instance.oaid, extra) { doubleCoin ->
                            showDoubleCoinDialog(doubleCoin)
                        }
                    }
                }
                // The label is picked from two strings by isYdRewardVideoAllowed.
                it.continueButton.setText(StringDecoder.decode(if(isYdRewardVideoAllowed()) -281116372162329L else -281034767783705L))
            }
            dialog.show()
        }
    }

    private fun showWithChangeDialog(continuous: Int) {
        if(!isYdInsideAdAllowed()) return
        if(isAdded && activity != null) {
            val dialog = BaseDialog<DialogWithChangeBinding>(requireActivity(), R.layout.dialog_with_change)
            dialog.dialogBinding.let {
                val doubleAn = continuous % 5 == 0
                it.changeHint.isVisible = doubleAn && !isYdRewardVideoAllowed()
                it.changeButton.setOnClickListener {
                    // Navigation is queued first, then MainActivity switches to tab 1.
                    dialog.dismiss()
                    navigateToRight()
                    (requireActivity() as? MainActivity)?.selectTab(1)
                }
                it.adChangeButton.setOnClickListener {
                    dialog.dismiss()
                    if(doubleAn && !isYdRewardVideoAllowed()) {
                        AdvertHelper.showInspireVideo(requireActivity()) { success, _ ->
                            navigateToRight()
                        }
                    } else {
                        navigateToRight()
                    }
                }
                // Closing neither navigates nor resets the tint; the option stays coloured until
                // the next user-info update.
                it.closeButton.setOnClickListener {
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }

    private fun showReliveDialog() {
        if(isAdded && activity != null) {
            val dialog = BaseDialog<DialogReliveBinding>(requireActivity(), R.layout.dialog_relive)
            dialog.dialogBinding.let {
                it.watchButton.setOnClickListener {
                    dialog.dismiss()
                    // This path goes to the wrong result without playing a video.
                    navigateToWrong()
                }
                it.reliveButton.setOnClickListener {
                    dialog.dismiss()
                    // Relive runs after the video whatever its outcome. The refetched user info
                    // then resets the selection and backgrounds through the observer; the subject
                    // is not refetched, so the same question stays.
                    AdvertHelper.showInspireVideo(requireActivity()) { success, _ ->
                        viewModel.relive(IdiomApp.instance.oaid) {
                            viewModel.fetchUserInfo(IdiomApp.instance.oaid)
                        }
                    }
                }
                // The video ad view is shown only when reward video is allowed.
                it.videoAdView.isVisible = isYdRewardVideoAllowed()
            }
            dialog.show()
        }
    }

    private fun navigateToRight() {
        // launchWhenResumed holds the navigation until the fragment is resumed, so a tap made
        // while paused, such as during an ad, navigates only on return. Both helpers target the
        // same destination and differ only in the boolean argument.
        lifecycleScope.launchWhenResumed {
            findNavController().navigate(R.id.answer_finish_fragment, bundleOf(StringDecoder.decode(-275318166312729L) to true))
        }
    }

    private fun navigateToWrong() {
        lifecycleScope.launchWhenResumed {
            findNavController().navigate(R.id.answer_finish_fragment, bundleOf(StringDecoder.decode(-267733254067993L) to false))
        }
    }

    private fun resetBackgrounds() {
        dataBinding.optionOne.setBackgroundResource(R.drawable.answer_bg)
        dataBinding.optionTwo.setBackgroundResource(R.drawable.answer_bg)
    }

    private fun setAnswerBackground(result: Boolean) {
        (if(selectedIndex == 1) dataBinding.optionOne else dataBinding.optionTwo).run {
            this.setBackgroundResource(if(result) R.drawable.answer_right_bg else R.drawable.answer_wrong_bg)
        }
    }
}
