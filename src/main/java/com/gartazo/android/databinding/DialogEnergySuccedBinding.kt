/*
 * Binding pair for a dialog layout whose views are not referenced by id; only its root is tagged.
 */
package com.gartazo.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class DialogEnergySuccedBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root)

class DialogEnergySuccedBindingImpl(c: DataBindingComponent?, root: View) : DialogEnergySuccedBinding(c, root)
