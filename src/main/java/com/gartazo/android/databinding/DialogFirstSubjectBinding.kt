/*
 * Holds a two-button dialog's confirm and close buttons, both looked up by id when the binding is
 * built.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class DialogFirstSubjectBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val confirmButton: Button = root.findViewById(R.id.confirmButton)
    /**
     * Both buttons must exist in the layout, and either one missing makes construction throw.
     */
    val closeButton: Button = root.findViewById(R.id.closeButton)
}

class DialogFirstSubjectBindingImpl(c: DataBindingComponent?, root: View) : DialogFirstSubjectBinding(c, root)
