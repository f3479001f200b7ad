/*
 * Holds an answer-result screen's icon and title, the subjectText and continuousText views, a
 * progress bar with a tip, withdraw and confirm buttons, and an ad slot, each looked up by id at
 * construction.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class FragmentAnswerFinishBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val resultIcon: ImageView = root.findViewById(R.id.resultIcon)
    val resultTitle: TextView = root.findViewById(R.id.resultTitle)
    val subjectText: TextView = root.findViewById(R.id.subjectText)
    val continuousText: TextView = root.findViewById(R.id.continuousText)
    /**
     * Neither the maximum nor the progress is set here, since SimpleBinding runs no binding
     * expressions.
     */
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val tipText: TextView = root.findViewById(R.id.tipText)
    val withdrawButton: Button = root.findViewById(R.id.withdrawButton)
    val confirmButton: Button = root.findViewById(R.id.confirmButton)
    val adContainer: FrameLayout = root.findViewById(R.id.adContainer)
}

class FragmentAnswerFinishBindingImpl(c: DataBindingComponent?, root: View) : FragmentAnswerFinishBinding(c, root)
