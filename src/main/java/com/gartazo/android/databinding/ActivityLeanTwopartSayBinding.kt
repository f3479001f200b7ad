/*
 * Pairs a title and a RecyclerView with previous and next controls, and gives the loading area
 * under stateLayout its own binding object.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R
import androidx.recyclerview.widget.RecyclerView

abstract class ActivityLeanTwopartSayBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val titleBar: TextView = root.findViewById(R.id.titleBar)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val stateLayout: ViewLoadingNetworkBinding = ViewLoadingNetworkBindingImpl(c, root.findViewById(R.id.stateLayout))
    /**
     * The buttons are typed as plain View, so any view class under these ids fits, but a missing
     * id still makes construction throw.
     */
    val btnPrevious: View = root.findViewById(R.id.btnPrevious)
    val btnNext: View = root.findViewById(R.id.btnNext)
}

class ActivityLeanTwopartSayBindingImpl(c: DataBindingComponent?, root: View) : ActivityLeanTwopartSayBinding(c, root)
