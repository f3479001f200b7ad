/*
 * Gives six numbered day text views, day1 to day6, plus a title, all found by id when the binding
 * is built.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class ActivityStatisticsBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val titleBar: TextView = root.findViewById(R.id.titleBar)
    /**
     * The days are separate fields, not a list, so code filling them must name each one, for
     * example day3 for the third slot.
     */
    val day1: TextView = root.findViewById(R.id.day1)
    val day2: TextView = root.findViewById(R.id.day2)
    val day3: TextView = root.findViewById(R.id.day3)
    val day4: TextView = root.findViewById(R.id.day4)
    val day5: TextView = root.findViewById(R.id.day5)
    val day6: TextView = root.findViewById(R.id.day6)
}

class ActivityStatisticsBindingImpl(c: DataBindingComponent?, root: View) : ActivityStatisticsBinding(c, root)
