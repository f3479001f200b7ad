/*
 * Holds a dialog's single confirm button, found by id when built; a missing id makes construction
 * throw.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class DialogFreshManBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val confirmButton: Button = root.findViewById(R.id.confirmButton)
}

class DialogFreshManBindingImpl(c: DataBindingComponent?, root: View) : DialogFreshManBinding(c, root)
