/*
 * Holds a dialog's amount text and open button, both looked up by id once at construction.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class DialogHappyRedpackBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val amountText: TextView = root.findViewById(R.id.amountText)
    /**
     * Typed as Button, so another view class under this id makes construction throw.
     */
    val openButton: Button = root.findViewById(R.id.openButton)
}

class DialogHappyRedpackBindingImpl(c: DataBindingComponent?, root: View) : DialogHappyRedpackBinding(c, root)
