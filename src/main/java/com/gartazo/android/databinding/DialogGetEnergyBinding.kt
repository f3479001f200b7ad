/*
 * Holds a dialog's count and tip texts, a confirm row with its own label and tag, a close button
 * and a FrameLayout slot that child views can be added to, all found at construction.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class DialogGetEnergyBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val powerCount: TextView = root.findViewById(R.id.powerCount)
    val powerTip: TextView = root.findViewById(R.id.powerTip)
    /**
     * confirm is a LinearLayout rather than a Button, and its text sits in the separate
     * confirmText view.
     */
    val confirm: LinearLayout = root.findViewById(R.id.confirm)
    val confirmText: TextView = root.findViewById(R.id.confirmText)
    val rewardTag: TextView = root.findViewById(R.id.rewardTag)
    val close: Button = root.findViewById(R.id.close)
    val adContainer: FrameLayout = root.findViewById(R.id.adContainer)
}

class DialogGetEnergyBindingImpl(c: DataBindingComponent?, root: View) : DialogGetEnergyBinding(c, root)
