/*
 * Holds a list of withdrawal records: a RecyclerView, an empty-state text and a title, all found
 * at construction.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.gartazo.android.R

abstract class ActivityWithdrawLogBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val titleBar: TextView = root.findViewById(R.id.titleBar)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    /**
     * The binding does not switch between recyclerView and emptyView itself; it only holds both.
     */
    val emptyView: TextView = root.findViewById(R.id.emptyView)
}

class ActivityWithdrawLogBindingImpl(c: DataBindingComponent?, root: View) : ActivityWithdrawLogBinding(c, root)
