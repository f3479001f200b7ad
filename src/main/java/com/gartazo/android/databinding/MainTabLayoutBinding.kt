/*
 * Holds a tab item's icon and title, found by id when built; each tab view needs its own instance.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class MainTabLayoutBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val icon: ImageView = root.findViewById(R.id.icon)
    val title: TextView = root.findViewById(R.id.title)
}

class MainTabLayoutBindingImpl(c: DataBindingComponent?, root: View) : MainTabLayoutBinding(c, root)
