/*
 * Row binding that shows a riddle and its answer from a TwoPartsWord passed through setVariable.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R
import com.gartazo.android.BR
import com.gartazo.android.net.model.TwoPartsWord

abstract class ItemLeanTwopartSayBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val riddleText: TextView = root.findViewById(R.id.riddleText)
    val answerText: TextView = root.findViewById(R.id.answerText)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any other id returns false, which tells the caller this row did not take the value.
        if (variableId != BR.twoPartsWord) return false
        // A null value or one of another type gives null, which blanks both texts instead of
        // throwing.
        val item = value as? TwoPartsWord
        riddleText.text = item?.riddle
        answerText.text = item?.answer
        return true
    }
}

class ItemLeanTwopartSayBindingImpl(c: DataBindingComponent?, root: View) : ItemLeanTwopartSayBinding(c, root)
