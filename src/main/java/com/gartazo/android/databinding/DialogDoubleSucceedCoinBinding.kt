/*
 * Holds a reward dialog's coin text, money text and one confirm button, all found by id when
 * built.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class DialogDoubleSucceedCoinBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val coinText: TextView = root.findViewById(R.id.coinText)
    val moneyText: TextView = root.findViewById(R.id.moneyText)
    /**
     * Typed as Button, so a layout with another view class under this id makes construction throw.
     */
    val confirmButton: Button = root.findViewById(R.id.confirmButton)
}

class DialogDoubleSucceedCoinBindingImpl(c: DataBindingComponent?, root: View) : DialogDoubleSucceedCoinBinding(c, root)
