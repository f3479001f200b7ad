/*
 * Exposes the FragmentContainerView that hosts child fragments, found by id when built; a missing
 * id throws.
 */
package com.gartazo.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentContainerView
import com.gartazo.android.R

abstract class FragmentGuessBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val navHost: FragmentContainerView = root.findViewById(R.id.navHost)
}

class FragmentGuessBindingImpl(c: DataBindingComponent?, root: View) : FragmentGuessBinding(c, root)
