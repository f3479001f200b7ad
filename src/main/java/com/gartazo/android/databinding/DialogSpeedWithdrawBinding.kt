/*
 * Holds a dialog's withdraw and close buttons, found by id once; a missing id or a non-Button view
 * makes construction throw.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class DialogSpeedWithdrawBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val withdraw: Button = root.findViewById(R.id.withdraw)
    val close: Button = root.findViewById(R.id.close)
}

class DialogSpeedWithdrawBindingImpl(c: DataBindingComponent?, root: View) : DialogSpeedWithdrawBinding(c, root)
