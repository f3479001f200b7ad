/*
 * Profile tab that inflates fragment_mine without a view model of its own. Once its views exist,
 * the settings button opens SettingActivity from the hosting activity.
 */
package com.gartazo.android.fragment

import android.os.Bundle
import com.gartazo.android.R
import com.gartazo.android.activity.SettingActivity
import com.gartazo.android.databinding.FragmentMineBinding
import com.yzytmac.commonlib.BaseFragment
import com.yzytmac.commonlib.BaseViewModel

class MineFragment : BaseFragment<FragmentMineBinding, BaseViewModel>(R.layout.fragment_mine) {
    override fun initView(savedInstanceState: Bundle?) {
        // Settings report back to MainActivity under request code 23.
        dataBinding.settingButton.setOnClickListener { SettingActivity.launch(requireActivity()) }
    }
}
