/*
 * Holds a dialog's hint and three buttons, change, ad-change and close, all found by id when
 * built.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class DialogWithChangeBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val changeHint: TextView = root.findViewById(R.id.changeHint)
    val changeButton: Button = root.findViewById(R.id.changeButton)
    /**
     * Both change buttons are always exposed, and the binding itself never hides either one.
     */
    val adChangeButton: Button = root.findViewById(R.id.adChangeButton)
    val closeButton: Button = root.findViewById(R.id.closeButton)
}

class DialogWithChangeBindingImpl(c: DataBindingComponent?, root: View) : DialogWithChangeBinding(c, root)
