/*
 * Finds, once at construction, the six text views that ExplainActivity fills with a subject's
 * word, pinyin, explanation, derivation and example; the Impl subclass is the form that can be
 * created.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class ActivityExplainBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    /**
     * Lookups run in declaration order after SimpleBinding's init; a missing id or another view
     * class makes construction throw.
     */
    val titleBar: TextView = root.findViewById(R.id.titleBar)
    val wordText: TextView = root.findViewById(R.id.wordText)
    val pinyinText: TextView = root.findViewById(R.id.pinyinText)
    val explanationText: TextView = root.findViewById(R.id.explanationText)
    val derivationText: TextView = root.findViewById(R.id.derivationText)
    val exampleText: TextView = root.findViewById(R.id.exampleText)
}

class ActivityExplainBindingImpl(c: DataBindingComponent?, root: View) : ActivityExplainBinding(c, root)
