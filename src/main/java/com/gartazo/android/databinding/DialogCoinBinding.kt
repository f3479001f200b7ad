/*
 * Binding pair for a dialog layout with no referenced views; only SimpleBinding's root tag
 * applies.
 */
package com.gartazo.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class DialogCoinBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root)

class DialogCoinBindingImpl(c: DataBindingComponent?, root: View) : DialogCoinBinding(c, root)
