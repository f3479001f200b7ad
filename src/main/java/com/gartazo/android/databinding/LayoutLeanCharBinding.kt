/*
 * Binding for an included layout that exposes one view typed as plain View, so any view class
 * under that id fits.
 */
package com.gartazo.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class LayoutLeanCharBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val leanCharButton: View = root.findViewById(R.id.leanCharButton)
}

class LayoutLeanCharBindingImpl(c: DataBindingComponent?, root: View) : LayoutLeanCharBinding(c, root)
