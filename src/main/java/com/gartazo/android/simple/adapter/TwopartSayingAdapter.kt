/*
 * A CommonAdapter typed to TwoPartsWord items. Every argument, including the optional item-click
 * callback (null by default), goes straight to the base class.
 */
package com.gartazo.android.simple.adapter

import android.content.Context
import android.view.View
import com.gartazo.android.net.model.TwoPartsWord
import com.yzytmac.commonlib.CommonAdapter

class TwopartSayingAdapter(
    context: Context,
    itemLayout: Int,
    brId: Int,
    list: MutableList<TwoPartsWord>,
    onItemClick: ((View, Int, TwoPartsWord) -> Unit)? = null
) : CommonAdapter<TwoPartsWord>(context, itemLayout, brId, list, onItemClick)
