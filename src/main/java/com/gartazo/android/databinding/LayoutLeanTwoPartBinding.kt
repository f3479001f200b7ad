/*
 * Wraps an included layout and exposes a single view found by id; it is built as a nested binding
 * inside the main fragment's binding.
 */
package com.gartazo.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class LayoutLeanTwoPartBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val leanTwoPartButton: View = root.findViewById(R.id.leanTwoPartButton)
}

class LayoutLeanTwoPartBindingImpl(c: DataBindingComponent?, root: View) : LayoutLeanTwoPartBinding(c, root)
