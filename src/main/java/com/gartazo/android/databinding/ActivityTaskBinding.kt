/*
 * Binding pair with no view fields; all of its behaviour comes from SimpleBinding's no-op
 * defaults.
 */
package com.gartazo.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class ActivityTaskBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root)

class ActivityTaskBindingImpl(c: DataBindingComponent?, root: View) : ActivityTaskBinding(c, root)
