/*
 * Holds a title and the word and explanation text views of a detail screen, looked up once when
 * built.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class ActivityWordDetailBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val titleBar: TextView = root.findViewById(R.id.titleBar)
    /**
     * A missing id here throws during construction rather than on first use.
     */
    val wordText: TextView = root.findViewById(R.id.wordText)
    val explanationText: TextView = root.findViewById(R.id.explanationText)
}

class ActivityWordDetailBindingImpl(c: DataBindingComponent?, root: View) : ActivityWordDetailBinding(c, root)
