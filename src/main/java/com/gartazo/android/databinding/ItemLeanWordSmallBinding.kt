/*
 * Row binding with a word text and a recommend label, filled only through setVariable under the
 * word id.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R
import com.gartazo.android.BR
import com.gartazo.android.net.model.ChineseChar
import com.gartazo.android.net.model.Word

abstract class ItemLeanWordSmallBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val wordText: TextView = root.findViewById(R.id.wordText)
    val recommendText: TextView = root.findViewById(R.id.recommendText)

    // Shows a Word (marked when recommended) or, for the chars list, a ChineseChar.
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.word) return false
        // A Word is tried first and then a ChineseChar; null or any other type leaves the text
        // empty.
        wordText.text = (value as? Word)?.word ?: (value as? ChineseChar)?.word
        // Only a Word with isRecommend true shows the label. A ChineseChar, or a false or null
        // flag, sets it to GONE, so the label also takes no space.
        recommendText.visibility = if ((value as? Word)?.isRecommend == true) View.VISIBLE else View.GONE
        return true
    }
}

class ItemLeanWordSmallBindingImpl(c: DataBindingComponent?, root: View) : ItemLeanWordSmallBinding(c, root)
