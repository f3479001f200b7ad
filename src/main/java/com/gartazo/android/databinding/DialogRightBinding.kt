/*
 * Holds a result dialog's count text, hint, ad row, and continue and share controls, all found by
 * id when built.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class DialogRightBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val rightCountText: TextView = root.findViewById(R.id.rightCountText)
    val doubleHint: TextView = root.findViewById(R.id.doubleHint)
    val adButton: LinearLayout = root.findViewById(R.id.adButton)
    /**
     * continueButton is declared as a TextView while shareButton is a Button, and the layout's
     * views must match these declared types.
     */
    val continueButton: TextView = root.findViewById(R.id.continueButton)
    val shareButton: Button = root.findViewById(R.id.shareButton)
}

class DialogRightBindingImpl(c: DataBindingComponent?, root: View) : DialogRightBinding(c, root)
