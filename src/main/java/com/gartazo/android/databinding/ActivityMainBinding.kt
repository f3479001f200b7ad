/*
 * Exposes the ViewPager2 and TabLayout of the main screen, found by id when the binding is built.
 */
package com.gartazo.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.viewpager2.widget.ViewPager2
import com.gartazo.android.R
import com.google.android.material.tabs.TabLayout

abstract class ActivityMainBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)
    /**
     * The binding does not link the tabs to the pager; it only holds both views.
     */
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
}

class ActivityMainBindingImpl(c: DataBindingComponent?, root: View) : ActivityMainBinding(c, root)
