/*
 * Binding pair for a layout whose views are never referenced; only the root gets tagged.
 */
package com.gartazo.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class ActivitySplashBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root)

class ActivitySplashBindingImpl(c: DataBindingComponent?, root: View) : ActivitySplashBinding(c, root)
