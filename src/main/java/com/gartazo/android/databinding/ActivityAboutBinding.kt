/*
 * Abstract and concrete binding pair that exposes no views; SimpleBinding only tags the root.
 */
package com.gartazo.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class ActivityAboutBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root)

class ActivityAboutBindingImpl(c: DataBindingComponent?, root: View) : ActivityAboutBinding(c, root)
