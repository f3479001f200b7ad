/*
 * Holds the task fragment's avatar, nickname, money and coin texts, a withdraw-log button, and a
 * withdraw area with an amount RadioGroup and a withdraw button, all found at construction.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class FragmentTaskBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val ivAvatar: ImageView = root.findViewById(R.id.ivAvatar)
    val tvNickname: TextView = root.findViewById(R.id.tvNickname)
    val tvMoney: TextView = root.findViewById(R.id.tvMoney)
    val tvCoin: TextView = root.findViewById(R.id.tvCoin)
    val btnWithdrawLog: Button = root.findViewById(R.id.btnWithdrawLog)
    val layoutWithdraw: LinearLayout = root.findViewById(R.id.layoutWithdraw)
    /**
     * The binding keeps no selected amount, and the checked state lives only in this RadioGroup.
     */
    val rgAmount: RadioGroup = root.findViewById(R.id.rgAmount)
    val btnWithdraw: Button = root.findViewById(R.id.btnWithdraw)
}

class FragmentTaskBindingImpl(c: DataBindingComponent?, root: View) : FragmentTaskBinding(c, root)
