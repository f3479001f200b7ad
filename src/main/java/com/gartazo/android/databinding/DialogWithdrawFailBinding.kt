/*
 * Holds a withdrawal-failure dialog's title and message texts, dismiss and confirm buttons, and a
 * FrameLayout slot for a banner, all found by id at construction.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class DialogWithdrawFailBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val tvMessage: TextView = root.findViewById(R.id.tvMessage)
    val btnDismiss: Button = root.findViewById(R.id.btnDismiss)
    val btnConfirm: Button = root.findViewById(R.id.btnConfirm)
    /**
     * Exposed as a FrameLayout, so child views can be added to it at runtime.
     */
    val bannerContainer: FrameLayout = root.findViewById(R.id.bannerContainer)
}

class DialogWithdrawFailBindingImpl(c: DataBindingComponent?, root: View) : DialogWithdrawFailBinding(c, root)
