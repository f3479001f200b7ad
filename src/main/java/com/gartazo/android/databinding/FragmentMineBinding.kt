/*
 * Exposes only a settings button, found by id at construction; a missing id or a non-Button view
 * makes construction throw.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class FragmentMineBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val settingButton: Button = root.findViewById(R.id.settingButton)
}

class FragmentMineBindingImpl(c: DataBindingComponent?, root: View) : FragmentMineBinding(c, root)
