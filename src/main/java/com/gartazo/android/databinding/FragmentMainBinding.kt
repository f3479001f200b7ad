/*
 * Holds the main fragment's four character text views, its explanation text, guess and statistics
 * buttons and loading view, and four included layouts, each wrapped in its own nested binding. The
 * nested bindings are built during this constructor, in declaration order with the plain lookups.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class FragmentMainBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val loadingView: View = root.findViewById(R.id.loadingView)
    val statusLayout: ViewLoadingNetworkBinding = ViewLoadingNetworkBindingImpl(c, root.findViewById(R.id.statusLayout))
    /**
     * These are four separate fields, char0Text to char3Text, with one per character slot counted
     * from 0.
     */
    val char0Text: TextView = root.findViewById(R.id.char0Text)
    val char1Text: TextView = root.findViewById(R.id.char1Text)
    val char2Text: TextView = root.findViewById(R.id.char2Text)
    val char3Text: TextView = root.findViewById(R.id.char3Text)
    val explanationText: TextView = root.findViewById(R.id.explanationText)
    val guessButton: View = root.findViewById(R.id.guessButton)
    val statisticsButton: View = root.findViewById(R.id.statisticsButton)
    val leanWordLayout: LayoutLeanWordBinding = LayoutLeanWordBindingImpl(c, root.findViewById(R.id.leanWordLayout))
    val leanCharLayout: LayoutLeanCharBinding = LayoutLeanCharBindingImpl(c, root.findViewById(R.id.leanCharLayout))
    val leanTwoPartLayout: LayoutLeanTwoPartBinding = LayoutLeanTwoPartBindingImpl(c, root.findViewById(R.id.leanTwoPartLayout))
}

class FragmentMainBindingImpl(c: DataBindingComponent?, root: View) : FragmentMainBinding(c, root)
