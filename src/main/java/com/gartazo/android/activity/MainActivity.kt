/*
 * Runs the app's main screen: a tab bar drives a ViewPager2 of up to three fragments that cannot
 * be swiped, and public methods let other screens open the energy and speed-withdraw dialogs.
 * initView first trims four parallel lists: fragments, selected icons, unselected icons and
 * titles. It then builds the adapter and tab mediator from those lists, so one tab position
 * indexes all four the same way. currentTab is shared between tab creation and the selection
 * listener to pick each tab's icon and colour. Reward dialogs go through
 * AdvertHelper.showInspireVideo, then call the view model or open a follow-up dialog.
 */
package com.gartazo.android.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gartazo.android.IdiomApp
import com.gartazo.android.R
import com.gartazo.android.databinding.ActivityMainBinding
import com.gartazo.android.databinding.DialogEnergySuccedBinding
import com.gartazo.android.databinding.DialogGetEnergyBinding
import com.gartazo.android.databinding.DialogSpeedSucceedBinding
import com.gartazo.android.databinding.DialogSpeedWithdrawBinding
import com.gartazo.android.fragment.GuessFragment
import com.gartazo.android.fragment.MineFragment
import com.gartazo.android.fragment.TaskFragment
import com.gartazo.android.ext.ColorHelper
import com.gartazo.android.utils.AdvertHelper
import com.gartazo.android.utils.isYdInsideAdAllowed
import com.gartazo.android.utils.isYdRewardVideoAllowed
import com.gartazo.android.vm.GuessViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.yzytmac.commonlib.BaseActivity
import com.yzytmac.commonlib.BaseDialog
import com.yzytmac.commonlib.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import text.codec.StringDecoder

class MainActivity : BaseActivity<ActivityMainBinding, BaseViewModel>(R.layout.activity_main) {
    /**
     * Order here must match selectedIcons, unselectedIcons and tabTitles, because
     * hideTaskTabIfNeeded removes index 1 from each list in the same way.
     */
    private val fragments = mutableListOf(
        GuessFragment(), TaskFragment(), MineFragment()
    )

    private fun confirmSpeedSucceed(dialog: BaseDialog<DialogSpeedSucceedBinding>, view: View) {
        dialog.dismiss()
    }

    private fun showSpeedSucceedDialog() {
        if (isDestroyed) return
        // Also reached from the coroutine in withdrawSpeedReward, so the isDestroyed check above
        // stops a dialog being built on a finished activity.
        val dialog = BaseDialog<DialogSpeedSucceedBinding>(this, R.layout.dialog_speed_succeed)
        dialog.dialogBinding.confirm
            .setOnClickListener { v -> confirmSpeedSucceed(dialog, v) }
        dialog.dialogBinding.close
            .setOnClickListener { v -> cancelSpeedSucceed(dialog, v) }
        dialog.show()
    }

    /**
     * The withdraw dialog is dismissed right after the video is requested, not when it ends. On
     * success, a 200 ms delay on lifecycleScope comes before the success dialog, and that
     * coroutine is cancelled if the activity is destroyed first. On failure, a toast shows on the
     * application context.
     */
    private fun withdrawSpeedReward(activity: MainActivity, dialog: BaseDialog<DialogSpeedWithdrawBinding>, view: View) {
        AdvertHelper.showInspireVideo(activity) { isSuccess: Boolean, _: String ->
            if (isSuccess) {
                activity.lifecycleScope.launch {
                    delay(200)
                    activity.showSpeedSucceedDialog()
                }
            } else {
                Toast.makeText(activity.applicationContext, StringDecoder.decode(-276898714277657L), Toast.LENGTH_LONG).show()
            }
        }

        dialog.dismiss()
    }

    private fun showEnergySucceedDialog() {
        if (isDestroyed) return
        val dialog = BaseDialog<DialogEnergySuccedBinding>(this, R.layout.dialog_energy_succed)

        // 自动关闭弹窗
        val timer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                dialog.dismiss()
            }
        }.start()

        // A dismissal by hand cancels the timer, so onFinish does not dismiss the dialog a second
        // time.
        dialog.setOnDismissListener { di -> cancelTimerOnDismiss(timer, di) }

        dialog.show()
    }

    private lateinit var viewModel: GuessViewModel

    private val selectedIcons = mutableListOf(
        R.drawable.tab_chengyu_on, R.drawable.tab_renwu_on, R.drawable.tab_wode_on
    )
    private val unselectedIcons = mutableListOf(
        R.drawable.tab_chengyu_off, R.drawable.tab_renwu_off, R.drawable.tab_wode_off
    )
    /**
     * The first read happens in hideTaskTabIfNeeded(tabTitles), so the removal edits this cached
     * list and every later read sees the trimmed titles.
     */
    private val tabTitles by lazy {
        resources.getStringArray(R.array.tabs).toMutableList()
    }

    private var defaultTab = 0
    /**
     * Holds a position in the trimmed lists, not in the original three-entry lists.
     */
    private var currentTab = defaultTab

    private fun cancelSpeedSucceed(dialog: BaseDialog<DialogSpeedSucceedBinding>, view: View) {
        dialog.dismiss()
    }

    /**
     * TabLayoutMediator calls this for each position on attach; the selected look is chosen by
     * comparing with currentTab rather than by tab.isSelected.
     */
    private fun configureTab(activity: MainActivity, tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.main_tab_layout)

        val icon = tab.view.findViewById<ImageView>(R.id.icon)
        icon.setImageResource(
            if (position == currentTab) {
                selectedIcons
            } else {
                unselectedIcons
            }[position]
        )

        tab.view.findViewById<TextView>(R.id.title).let {
            it.text = tabTitles[position]
            it.setTextColor(
                ColorHelper.resolveColor(
                    activity,
                    if (position == currentTab) {
                        R.color.colorPrimary
                    } else {
                        R.color.normal_text_color
                    }
                )
            )
        }
    }

    private fun closeEnergyDialog(dialog: BaseDialog<DialogGetEnergyBinding>, view: View) {
        dialog.dismiss()
    }

    /**
     * powerEmpty is fixed when showGetEnergyDialog builds the dialog. When it is set and
     * isYdInsideAdAllowed is true, resetPower is called from the video callback; otherwise
     * resetPower runs at once. The success dialog comes from resetPower's callback, and the energy
     * dialog closes in every branch.
     */
    private fun onEnergyButtonClick(powerEmpty: Boolean, activity: MainActivity, dialog: BaseDialog<DialogGetEnergyBinding>, view: View) {
        if (powerEmpty) {
            if (isYdInsideAdAllowed()) {
                AdvertHelper.showInspireVideo(activity) { isSuccess: Boolean, _: String ->
                    activity.viewModel.resetPower(IdiomApp.instance.oaid) {
                        activity.showEnergySucceedDialog()
                    }
                }
                dialog.dismiss()
            } else {
                activity.viewModel.resetPower(IdiomApp.instance.oaid) {
                    activity.showEnergySucceedDialog()
                }
                dialog.dismiss()
            }
        } else {
            dialog.dismiss()
        }
    }

    /**
     * Example: with [Guess, Task, Mine] and isYdInsideAdAllowed false, index 1 is removed and
     * [Guess, Mine] remains, so position 1 then means Mine. Each call also resets currentTab to
     * defaultTab.
     */
    private fun hideTaskTabIfNeeded(list: MutableList<*>) {
        if (!isYdInsideAdAllowed()) {
            list.removeAt(1)
        }
        currentTab = defaultTab
    }

    private fun cancelTimerOnDismiss(timer: CountDownTimer, di: DialogInterface) {
        timer.cancel()
    }

    private fun cancelSpeedWithdraw(dialog: BaseDialog<DialogSpeedWithdrawBinding>, view: View) {
        dialog.dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[GuessViewModel::class.java]
        // These lists are trimmed before the adapter and mediator are built, so item counts and
        // tab positions agree. A second call on any list would remove another entry.
        hideTaskTabIfNeeded(fragments)
        hideTaskTabIfNeeded(selectedIcons)
        hideTaskTabIfNeeded(unselectedIcons)
        hideTaskTabIfNeeded(tabTitles)

        dataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // A limit equal to the page count keeps every page created and retained once it has been
        // made.
        dataBinding.viewPager.offscreenPageLimit = fragments.size
        // Swiping is off, so pages change only through the tab bar or selectTab.
        dataBinding.viewPager.isUserInputEnabled = false
        // autoRefresh and smoothScroll are both false: tabs are built once on attach, and page
        // switches jump without animation.
        TabLayoutMediator(dataBinding.tabLayout, dataBinding.viewPager, false, false) { tab, position ->
            configureTab(
                this,
                tab,
                position
            )
        }.attach()
        dataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to defaultTab for both the stored position and the
                // restyle.
                currentTab = tab?.position ?: defaultTab
                updateTabView(tab, currentTab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                updateTabView(tab, position)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // The listener is registered before this call, so a selection change made here goes
        // through updateTabView.
        dataBinding.tabLayout.getTabAt(currentTab)?.select()

        if (isYdInsideAdAllowed()) {
            AdvertHelper.showInsideAd(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 23 with RESULT_OK restarts at SplashActivity and finishes this
        // activity; other results go only to super.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Unlike configureTab, this uses tab.isSelected for the look; position must be valid in the
     * trimmed icon and title lists.
     */
    fun updateTabView(tab: TabLayout.Tab?, position: Int) {
        tab?.let {
            val icon = it.view.findViewById<ImageView>(R.id.icon)
            icon.setImageResource(
                if (it.isSelected) {
                    selectedIcons
                } else {
                    unselectedIcons
                }[position]
            )

            it.view.findViewById<TextView>(R.id.title).let { title ->
                title.text = tabTitles[position]
                title.setTextColor(
                    ColorHelper.resolveColor(
                        this,
                        if (it.isSelected) {
                            R.color.colorPrimary
                        } else {
                            R.color.normal_text_color
                        }
                    )
                )
            }
        }
    }

    fun showGetEnergyDialog() {
        if (isDestroyed) return

        val power = viewModel.userInfoLiveData.value?.power
        // powerEmpty is true only for exactly 0; a null value, such as when no user info has
        // loaded yet, takes the non-empty branch.
        val powerEmpty = power == 0

        val dialog = BaseDialog<DialogGetEnergyBinding>(this, R.layout.dialog_get_energy)
        dialog.dialogBinding.powerCount
            .text = if (powerEmpty) StringDecoder.decode(-276001066112793L) else "$power"

        val tv = dialog.dialogBinding.powerTip
        tv.text = StringDecoder.decode(if (powerEmpty) -276499282319129L else -276469217548057L)
        // A drawable id of 0 means no left drawable, so the flash icon shows only when power is
        // empty.
        tv.setCompoundDrawablesWithIntrinsicBounds(
            if (powerEmpty) R.drawable.flash_white else 0,
            0,
            0,
            0
        )

        val confirm = dialog.dialogBinding.confirmText
        confirm.text = StringDecoder.decode(if (powerEmpty) -276490692384537L else -276430562842393L)

        dialog.dialogBinding.close
            .setOnClickListener { v -> closeEnergyDialog(dialog, v) }
        dialog.dialogBinding.confirm
            .setOnClickListener { v -> onEnergyButtonClick(powerEmpty, this, dialog, v) }

        // The reward tag follows isYdRewardVideoAllowed, while the confirm action checks
        // isYdInsideAdAllowed; these are separate checks.
        dialog.dialogBinding.rewardTag
            .visibility = if (isYdRewardVideoAllowed()) View.VISIBLE else View.GONE

        if (isYdInsideAdAllowed()) {
            AdvertHelper.showTemplateAd(dialog.dialogBinding.adContainer)
        }

        dialog.show()
    }

    fun showSpeedWithdrawDialog() {
        // Either guard returns with no dialog shown and no feedback.
        if (!isYdInsideAdAllowed()) return
        if (isDestroyed) return
        val dialog = BaseDialog<DialogSpeedWithdrawBinding>(this, R.layout.dialog_speed_withdraw)
        dialog.dialogBinding.withdraw
            .setOnClickListener { v -> withdrawSpeedReward(this, dialog, v) }
        dialog.dialogBinding.close
            .setOnClickListener { v -> cancelSpeedWithdraw(dialog, v) }
        dialog.show()
    }

    fun selectTab(index: Int) {
        // index is a position in the trimmed tab list; with the task tab removed, 1 selects the
        // Mine tab.
        dataBinding.tabLayout.selectTab(dataBinding.tabLayout.getTabAt(index))
    }
}
