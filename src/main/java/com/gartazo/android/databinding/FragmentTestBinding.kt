/*
 * Declares an abstract binding and a concrete subclass with no body, each passing the component
 * and root view straight to SimpleBinding.
 */
package com.gartazo.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class FragmentTestBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root)

class FragmentTestBindingImpl(c: DataBindingComponent?, root: View) : FragmentTestBinding(c, root)
