/*
 * Holds a dialog's watch button, relive row and a text view named videoAdView, each found by id at
 * construction.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class DialogReliveBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val watchButton: Button = root.findViewById(R.id.watchButton)
    /**
     * This is a LinearLayout rather than a Button, and any child views inside it are not exposed
     * by this binding.
     */
    val reliveButton: LinearLayout = root.findViewById(R.id.reliveButton)
    val videoAdView: TextView = root.findViewById(R.id.videoAdView)
}

class DialogReliveBindingImpl(c: DataBindingComponent?, root: View) : DialogReliveBinding(c, root)
