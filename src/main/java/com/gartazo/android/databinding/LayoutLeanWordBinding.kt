/*
 * Binding for an included layout with one View-typed field; a missing id makes construction throw.
 */
package com.gartazo.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class LayoutLeanWordBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val leanWordButton: View = root.findViewById(R.id.leanWordButton)
}

class LayoutLeanWordBindingImpl(c: DataBindingComponent?, root: View) : LayoutLeanWordBinding(c, root)
