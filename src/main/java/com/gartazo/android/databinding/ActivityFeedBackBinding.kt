/*
 * Holds a feedback form's title, two edit fields and a submit button, each found by id when the
 * binding is built.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class ActivityFeedBackBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val activityFeedbackTitleBar: TextView = root.findViewById(R.id.activityFeedbackTitleBar)
    /**
     * The binding neither reads nor checks input; a missing id or a non-EditText view makes
     * construction throw, since each field is non-null and typed.
     */
    val feedbackContent: EditText = root.findViewById(R.id.feedbackContent)
    val contactInfo: EditText = root.findViewById(R.id.contactInfo)
    val submitButton: Button = root.findViewById(R.id.submitButton)
}

class ActivityFeedBackBindingImpl(c: DataBindingComponent?, root: View) : ActivityFeedBackBinding(c, root)
