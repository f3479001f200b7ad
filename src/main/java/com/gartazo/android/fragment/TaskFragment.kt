/*
 * Shows the user's money and coin balance, their WeChat avatar and nickname, and lets them
 * withdraw a chosen amount. Tapping withdraw reads the selected amount. With no stored user it
 * offers WeChat login; otherwise it calls the view model's withdraw and shows a success or failure
 * dialog from the result. The user is reloaded from SPHelper on every resume and replaced after a
 * login. finishActivityOnExit, read from the arguments, hides the withdraw section and decides
 * whether confirming a result dialog finishes the host activity or switches MainActivity to tab 0.
 */
package com.gartazo.android.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.gartazo.android.IdiomApp
import com.gartazo.android.R
import com.gartazo.android.activity.MainActivity
import com.gartazo.android.activity.WithdrawLogActivity
import com.gartazo.android.databinding.DialogWechatLoginBinding
import com.gartazo.android.databinding.DialogWithdrawFailBinding
import com.gartazo.android.databinding.DialogWithdrawSucceedBinding
import com.gartazo.android.databinding.FragmentTaskBinding
import com.gartazo.android.utils.SPHelper
import com.gartazo.android.utils.wxAppId
import com.gartazo.android.utils.wxAppSecret
import com.gartazo.android.vm.GuessViewModel
import com.gartazo.android.vm.TaskViewModel
import com.google.gson.Gson
import com.yzytmac.commonlib.BaseDialog
import com.yzytmac.commonlib.BaseFragment
import com.yzytmac.wxlogin.UserEntity
import com.yzytmac.wxlogin.UserInfoActivity
import com.yzytmac.wxlogin.YWXLoginManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import text.codec.StringDecoder

class TaskFragment : BaseFragment<FragmentTaskBinding, TaskViewModel>(R.layout.fragment_task) {

    /**
     * Scoped to the host activity, so this fragment reads the same balance LiveData and resetPower
     * target as other fragments in that activity.
     */
    private val guessViewModel: GuessViewModel by activityViewModels()

    private fun showWithdrawSucceedDialog(amount: Float) {
        // The check skips the dialog when the withdraw result arrives after the fragment has left
        // its activity.
        if (isAdded && activity != null) {
            val mDialog = BaseDialog<DialogWithdrawSucceedBinding>(requireActivity(), R.layout.dialog_withdraw_succeed)
            mDialog.dialogBinding.tvAmount.text = "￥${amount}元"
            mDialog.dialogBinding.tvTitle.text =
                getString(R.string.app_name) + StringDecoder.decode(-279016133154585L)
            mDialog.dialogBinding.btnDismiss.setOnClickListener { onWithdrawSucceedDismissClick(mDialog, it) }
            mDialog.dialogBinding.btnConfirm.setOnClickListener { onWithdrawSucceedConfirm(this, mDialog, it) }
            // The listener runs on every dismissal, whether from the dismiss button or from
            // confirm, so resetPower follows either choice.
            mDialog.setOnDismissListener(::onWithdrawSucceedDismissed)
            mDialog.show()
        }
    }

    private fun showWithdrawFailDialog(
        amount: Float,
        msg: String? = StringDecoder.decode(-278324643419929L)
    ) {
        if (isAdded && activity != null) {
            val mDialog = BaseDialog<DialogWithdrawFailBinding>(requireActivity(), R.layout.dialog_withdraw_fail)
            mDialog.dialogBinding.tvMessage.text = StringDecoder.decode(-278359003158297L) + amount + "元"
            mDialog.dialogBinding.tvTitle.text = msg
            mDialog.dialogBinding.btnDismiss.setOnClickListener { onDismissDialogClick(mDialog, it) }
            mDialog.dialogBinding.btnConfirm.setOnClickListener { onWithdrawFailConfirm(this, mDialog, it) }
            mDialog.show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Observing with the fragment as lifecycle owner updates both texts on each userInfo
        // change while the fragment is started.
        guessViewModel.userInfoLiveData.observe(this) { info ->
            dataBinding.tvMoney.text = StringDecoder.decode(-278225859172121L) + info.money + "元"
            dataBinding.tvCoin.text = StringDecoder.decode(-278234449106713L) + info.coin
        }
        dataBinding.btnWithdrawLog.setOnClickListener { onWithdrawLogClick(this, it) }
        dataBinding.ivAvatar.setOnClickListener { onUserInfoClick(this, it) }
        dataBinding.btnWithdraw.setOnClickListener { onWithdrawClick(this, it) }
        // A missing arguments bundle or key gives false, so the fragment behaves as a MainActivity
        // tab.
        finishActivityOnExit = arguments?.getBoolean(StringDecoder.decode(-279269536225049L)) ?: false
        dataBinding.layoutWithdraw.isGone = finishActivityOnExit
    }

    /**
     * Reloading on each resume picks up a user saved while away. Gson returns null for null JSON,
     * which leaves the default avatar showing.
     */
    override fun onResume() {
        super.onResume()
        val json = SPHelper.getUserJson()
        viewModel.user = Gson().fromJson(json, UserEntity::class.java)
        val wxInfo = viewModel.user
        if (null == wxInfo)
            dataBinding.ivAvatar.setImageResource(R.drawable.mine_tuoxiang)
        else {
            Glide.with(requireContext())
                .load(wxInfo.headimgurl)
                .circleCrop()
                .placeholder(R.drawable.mine_tuoxiang)
                .into(dataBinding.ivAvatar)
            // The nickname is only written when a user exists; otherwise the text view keeps what
            // it had.
            dataBinding.tvNickname.text = wxInfo.nickname
        }
    }

    private fun onWechatLoginDialogClick(
        dialog: BaseDialog<DialogWechatLoginBinding>,
        fragment: TaskFragment,
        it: View
    ) {
        // The dialog is closed before login starts, so it doesn't stay open behind the WeChat
        // screen.
        dialog.dismiss()
        fragment.startWechatLogin()
    }

    private fun onWithdrawSucceedConfirm(
        fragment: TaskFragment,
        dialog: BaseDialog<DialogWithdrawSucceedBinding>,
        it: View
    ) {
        // Outside MainActivity the whole activity closes. In MainActivity the first tab is
        // selected. For any other host the cast gives null and nothing but the dismiss happens.
        if (fragment.finishActivityOnExit)
            fragment.requireActivity().finish()
        else
            (fragment.requireActivity() as? MainActivity)?.selectTab(0)
        dialog.dismiss()
    }

    private fun onWithdrawFailConfirm(
        fragment: TaskFragment,
        dialog: BaseDialog<DialogWithdrawFailBinding>,
        it: View
    ) {
        if (fragment.finishActivityOnExit)
            fragment.requireActivity().finish()
        else
            (fragment.requireActivity() as? MainActivity)?.selectTab(0)
        dialog.dismiss()
    }

    private fun startWechatLogin() {
        val context = requireContext()

        // init fails when WeChat is not installed
        if (!YWXLoginManager.init(context, wxAppId, wxAppSecret)) {
            Toast.makeText(context, getString(R.string.please_install_wechat), Toast.LENGTH_SHORT).show()
            return
        }
        // A null entity means no login took place; the stored user and avatar stay unchanged.
        YWXLoginManager.login { json, entity ->
            if (null != entity) {
                viewModel.user = entity
                SPHelper.putUserJson(json)
                // Launching on Main runs Glide and the views on the UI thread, whatever thread the
                // login callback uses.
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        Glide.with(requireContext())
                            .load(entity.headimgurl)
                            .circleCrop()
                            .placeholder(R.drawable.mine_tuoxiang)
                            .into(dataBinding.ivAvatar)
                        // The server login uses the device oaid together with the WeChat openid
                        // just saved.
                        viewModel.login(IdiomApp.instance.oaid, entity.openid)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * With no user, the avatar starts login directly. With a user, it opens the profile screen
     * with the stored fields.
     */
    private fun onUserInfoClick(fragment: TaskFragment, it: View) {
        val wxInfo = fragment.viewModel.user
        if (null == wxInfo)
            fragment.startWechatLogin()
        else
            UserInfoActivity.start(
                fragment.requireContext(), wxInfo.nickname, wxInfo.headimgurl, wxInfo.sex, wxInfo.city
            )
    }

    // set from the fragment arguments; when true the fragment is hosted outside MainActivity
    private var finishActivityOnExit = false


    private fun onWithdrawLogClick(fragment: TaskFragment, it: View) {
        WithdrawLogActivity.start(fragment.requireContext())
    }

    /**
     * Unlike the result dialogs, there is no isAdded check, so this assumes a click on an attached
     * fragment.
     */
    private fun showWechatLoginDialog() {
        val mDialog = BaseDialog<DialogWechatLoginBinding>(requireActivity(), R.layout.dialog_wechat_login)
        mDialog.dialogBinding.btnWechatLogin.setOnClickListener {
            onWechatLoginDialogClick(mDialog, this, it)
        }
        mDialog.show()
    }

    private fun onWithdrawClick(fragment: TaskFragment, it: View) {
        // Anything other than rb_2 or rb_3 gives 0.3, including no selection (id -1). For example,
        // checking rb_3 sends 180.0.
        val withdrawNum = when (fragment.dataBinding.rgAmount.checkedRadioButtonId) {
            R.id.rb_2 -> 1.0f
            R.id.rb_3 -> 180.0f
            else -> 0.3f
        }
        val wxInfo = fragment.viewModel.user
        if (null == wxInfo)
            fragment.showWechatLoginDialog()
        else
            fragment.viewModel.withdraw(IdiomApp.instance.oaid, withdrawNum, wxInfo.openid) {
                if (null == it)
                    fragment.showWithdrawFailDialog(withdrawNum)
                else{
                    if (it.code == 0) {
                        fragment.showWithdrawSucceedDialog(withdrawNum)
                    } else {
                        fragment.showWithdrawFailDialog(withdrawNum, it.msg)
                    }
                }
            }
    }

    private fun onWithdrawSucceedDismissed(
        dialog: DialogInterface
    ) {
        // Resetting through the shared view model lets other fragments in the activity see the new
        // state.
        guessViewModel.resetPower(IdiomApp.instance.oaid)
    }

    private fun onWithdrawSucceedDismissClick(
        mDialog: BaseDialog<DialogWithdrawSucceedBinding>,
        it: View
    ) {
        mDialog.dismiss()
    }

    private fun onDismissDialogClick(mDialog: BaseDialog<DialogWithdrawFailBinding>, it: View) {
        mDialog.dismiss()
    }
}
