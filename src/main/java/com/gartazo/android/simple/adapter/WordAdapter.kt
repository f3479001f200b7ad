/*
 * The same pass-through as TwopartSayingAdapter, typing CommonAdapter to Word items with an
 * optional click callback that defaults to null.
 */
package com.gartazo.android.simple.adapter

import android.content.Context
import android.view.View
import com.gartazo.android.net.model.Word
import com.yzytmac.commonlib.CommonAdapter

class WordAdapter(
    context: Context,
    itemLayout: Int,
    brId: Int,
    list: MutableList<Word>,
    onItemClick: ((View, Int, Word) -> Unit)? = null
) : CommonAdapter<Word>(context, itemLayout, brId, list, onItemClick)
