/*
 * Holds a settings screen's title and two text rows, looked up by id once at construction.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class ActivitySettingBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val activityAboutTitleBar: TextView = root.findViewById(R.id.activityAboutTitleBar)
    val feedBack: TextView = root.findViewById(R.id.feedBack)
    /**
     * Typed as TextView, so any TextView subclass under this id fits; a missing id makes
     * construction throw.
     */
    val baseFunMode: TextView = root.findViewById(R.id.baseFunMode)
}

class ActivitySettingBindingImpl(c: DataBindingComponent?, root: View) : ActivitySettingBinding(c, root)
