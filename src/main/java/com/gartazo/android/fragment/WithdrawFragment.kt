/*
 * Shows the user's balance and coins, lets them pick a withdrawal amount and submits a withdrawal
 * once a WeChat user is known. onResume restores the saved user JSON into viewModel.user, and
 * wxLogin sets and saves it. The withdraw button either asks the user to log in or calls
 * viewModel.withdraw, whose callback picks the success or failure dialog. Closing the success
 * dialog refetches user info through the activity-scoped GuessViewModel, and its LiveData updates
 * the balance labels.
 */
package com.gartazo.android.fragment

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.gartazo.android.IdiomApp
import com.gartazo.android.R
import com.gartazo.android.databinding.DialogWechatLoginBinding
import com.gartazo.android.databinding.DialogWithdrawFailBinding
import com.gartazo.android.databinding.DialogWithdrawSucceedBinding
import com.gartazo.android.databinding.FragmentTaskBinding
import com.gartazo.android.net.model.UserInfo
import com.gartazo.android.utils.AdvertHelper
import com.gartazo.android.utils.isYdInsideAdAllowed
import com.gartazo.android.utils.wxAppId
import com.gartazo.android.utils.wxAppSecret
import com.gartazo.android.utils.SPHelper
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

/**
 * 提现
 */
class WithdrawFragment :
    BaseFragment<FragmentTaskBinding, TaskViewModel>(R.layout.fragment_task) {
    /**
     * Scoped to the host activity, so this fragment shares the same instance, and the same user
     * info, with any other fragment in that activity.
     */
    private val guessViewModel by activityViewModels<GuessViewModel>()
    override fun initView(savedInstanceState: Bundle?) {

        guessViewModel.userInfoLiveData.observe(this, Observer {
            bindUserInfo(it)
        })

        dataBinding.ivAvatar.setOnClickListener {
            openUserInfo()
        }
        dataBinding.btnWithdraw.setOnClickListener {
            // Any other id picks 0.3, including -1 when no button is checked, so rb_2 sends 1.0,
            // rb_3 sends 180.0 and everything else sends 0.3.
            val money = when (dataBinding.rgAmount.checkedRadioButtonId) {
                R.id.rb_2 -> 1f
                R.id.rb_3 -> 180f
                else -> 0.3f
            }
            val user = viewModel.user
            // The user is null until onResume restores a saved login or wxLogin succeeds.
            if (user == null) {
                showWechatLoginDialog()
            } else {
                // A null result shows the failure dialog with its default message, code 0 shows
                // success, and any other code shows failure with the server's msg.
                viewModel.withdraw(IdiomApp.instance.oaid, money, user.openid) {
                    if (it == null) {
                        showWithdrawFailDialog(money)
                    } else {
                        if (it.code == 0) {
                            showSucceedDialog(money)
                        } else {
                            showWithdrawFailDialog(money, it.msg)
                        }
                    }
                }
            }
        }
    }

    private fun bindUserInfo(data: UserInfo) {
        dataBinding.tvMoney.text = "${StringDecoder.decode(-17213918531287L)}${data.money}元"
        dataBinding.tvCoin.text = StringDecoder.decode(-17239688335063L) + data.coin
    }

    private fun openUserInfo() {
        val user = viewModel.user
        // With no user, tapping the avatar starts WeChat login directly, with no confirmation
        // dialog.
        if (user == null) {
            wxLogin()
        } else {
            UserInfoActivity.start(
                requireContext(),
                user.nickname,
                user.headimgurl,
                user.sex,
                user.city
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val json = SPHelper.getUserJson()
        // Gson returns null for a null JSON string, so the user is cleared when nothing is saved.
        // Re-reading on every resume picks up a login made while this fragment was paused.
        viewModel.user = Gson().fromJson(json, UserEntity::class.java)
        val userEntity = viewModel.user
        if (userEntity != null) {
            Glide.with(requireContext())
                .load(userEntity.headimgurl)
                .circleCrop()
                .placeholder(R.drawable.mine_tuoxiang)
                .into(dataBinding.ivAvatar)
            dataBinding.tvNickname.text = userEntity.nickname
        } else {
            // Only the avatar is reset here, so the nickname text keeps its previous value.
            dataBinding.ivAvatar.setImageResource(R.drawable.mine_tuoxiang)
        }
    }

    private fun showWechatLoginDialog() {
        val dialog = BaseDialog<DialogWechatLoginBinding>(requireActivity(), R.layout.dialog_wechat_login).apply {
            dialogBinding.btnWechatLogin.setOnClickListener {
                dismiss()
                wxLogin()
            }
            dialogBinding.cancelButton.setOnClickListener {
                dismiss()
            }
        }
        dialog.show()
    }

    private fun wxLogin() {
        val context = requireContext()
        // If init returns false, the user is asked to install WeChat.
        if (YWXLoginManager.init(context, wxAppId, wxAppSecret)) {
            // s is the raw user JSON and u is the parsed entity. When u is null, nothing happens.
            YWXLoginManager.login { s, u ->
                if (u != null) {
                    viewModel.user = u
                    // Saving the raw JSON lets onResume rebuild the same user later.
                    SPHelper.putUserJson(s)
                    // requireContext throws if the fragment is no longer attached. The catch logs
                    // this, but viewModel.login is then skipped, although the user stays saved.
                    lifecycleScope.launch(Dispatchers.Main) {
                        try {
                            Glide.with(requireContext())
                                .load(u.headimgurl)
                                .circleCrop()
                                .placeholder(R.drawable.mine_tuoxiang)
                                .into(dataBinding.ivAvatar)
                            viewModel.login(
                                IdiomApp.instance.oaid,
                                u.openid,
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            Toast.makeText(context, getString(R.string.please_install_wechat), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun showWithdrawFailDialog(money: Float, message: String = StringDecoder.decode(-17106544348887L)) {
        // The withdraw callback can arrive after the fragment has detached, so no dialog is built
        // in that case.
        if (!isAdded || activity == null) return


        val dialog = BaseDialog<DialogWithdrawFailBinding>(
            requireActivity(),
            R.layout.dialog_withdraw_fail
        )
        // The amount goes into tvMessage and the caller's message becomes the title.
        dialog.dialogBinding.tvMessage.text = "${StringDecoder.decode(-16934745657047L)}${money}元"
        dialog.dialogBinding.tvTitle.text = message
        dialog.dialogBinding.btnDismiss.setOnClickListener {
            dialog.dismiss()
        }
        dialog.dialogBinding.btnConfirm.setOnClickListener {
            // Confirm closes the whole host activity, not just the dialog.
            requireActivity().finish()
            dialog.dismiss()
        }
        // The banner ad is loaded into the dialog only when isYdInsideAdAllowed returns true.
        if (isYdInsideAdAllowed()) {
            val bannerContainer = dialog.dialogBinding.bannerContainer
            AdvertHelper.showTemplateAd(bannerContainer)
        }
        dialog.show()
    }

    private fun showSucceedDialog(money: Float) {
        if (!isAdded || activity == null) return


        val dialog = BaseDialog<DialogWithdrawSucceedBinding>(
            requireActivity(),
            R.layout.dialog_withdraw_succeed
        )
        // The amount uses Float's default formatting, so 180f shows as "￥180.0元".
        dialog.dialogBinding.tvAmount.text = "￥${money}元"
        dialog.dialogBinding.tvTitle.text = getString(R.string.app_name) + StringDecoder.decode(-16698522455767L)
        dialog.dialogBinding.btnDismiss.setOnClickListener {
            dialog.dismiss()
        }
        dialog.dialogBinding.btnConfirm.setOnClickListener {
            requireActivity().finish()
            dialog.dismiss()
        }
        // This runs on any dismissal, from either button or otherwise. The refetched info reaches
        // bindUserInfo through the observer set in initView.
        dialog.setOnDismissListener {
            guessViewModel.fetchUserInfo(IdiomApp.instance.oaid)
        }
        if (isYdInsideAdAllowed()) {
            val bannerContainer = dialog.dialogBinding.bannerContainer
            AdvertHelper.showTemplateAd(bannerContainer)
        }
        dialog.show()
    }
}
