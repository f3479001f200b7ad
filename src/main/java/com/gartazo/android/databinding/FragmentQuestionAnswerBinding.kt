/*
 * Holds the question screen's progress texts and bar, a sidText view, four single-character slots
 * from charOne to charFour, pinyin and explanation texts, and two option views, all found by id
 * when built.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class FragmentQuestionAnswerBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val correctText: TextView = root.findViewById(R.id.correctText)
    val continuousText: TextView = root.findViewById(R.id.continuousText)
    val withdrawView: TextView = root.findViewById(R.id.withdrawView)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val tipText: TextView = root.findViewById(R.id.tipText)
    val sidText: TextView = root.findViewById(R.id.sidText)
    val charOne: TextView = root.findViewById(R.id.charOne)
    val charTwo: TextView = root.findViewById(R.id.charTwo)
    val charThree: TextView = root.findViewById(R.id.charThree)
    val charFour: TextView = root.findViewById(R.id.charFour)
    val pinyinText: TextView = root.findViewById(R.id.pinyinText)
    val explanationView: TextView = root.findViewById(R.id.explanationView)
    /**
     * The two choices are plain TextViews, and the binding sets neither their text nor any click
     * handling.
     */
    val optionOne: TextView = root.findViewById(R.id.optionOne)
    val optionTwo: TextView = root.findViewById(R.id.optionTwo)
}

class FragmentQuestionAnswerBindingImpl(c: DataBindingComponent?, root: View) : FragmentQuestionAnswerBinding(c, root)
