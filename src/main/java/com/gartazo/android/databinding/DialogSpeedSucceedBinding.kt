/*
 * Holds a dialog's confirm and close buttons, both looked up by id when built; either one missing
 * makes construction throw.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class DialogSpeedSucceedBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val confirm: Button = root.findViewById(R.id.confirm)
    val close: Button = root.findViewById(R.id.close)
}

class DialogSpeedSucceedBindingImpl(c: DataBindingComponent?, root: View) : DialogSpeedSucceedBinding(c, root)
