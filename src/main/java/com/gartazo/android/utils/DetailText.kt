/*
 * Fits a text plus the "详情>>" suffix into at most two lines of maxWidth, measured with the
 * TextView's own paint. It returns the result as HTML through the more_detail resource. The text
 * stays whole when it fits, the suffix moves to its own line when only the suffix spills, and
 * otherwise the text is cut to two lines and ellipsized.
 */
package com.gartazo.android.utils

import android.text.Html
import android.text.Spanned
import android.widget.TextView

import com.gartazo.android.R

fun buildEllipsizedDetail(textView: TextView, orgString:String, maxWidth: Float): Spanned {
    val detailStr = "${orgString}详情>>"
    val paint = textView.paint
    // Measure the widths
    var titleWidth = paint.measureText(orgString)
    val totalWidth = paint.measureText(detailStr)

    // The title fits on one line but the suffix does not, so "<br>" moves "详情>>" to its own line.
    if (titleWidth <= maxWidth && totalWidth > maxWidth ) {
        return Html.fromHtml(textView.context.getString(R.string.more_detail,orgString,"<br>详情>>"))
    }else if(totalWidth <= 2 * maxWidth ) {
        return Html.fromHtml(textView.context.getString(R.string.more_detail,orgString,"详情>>"))
    }

    // Split the text into lines that fit into maxWidth
    val paragraphs = ArrayList<String>()
    var startIndex = 0
    var endIndex = 0

    while (startIndex < detailStr.length) {
        startIndex += endIndex
        val lineStart = endIndex
        // breakText returns how many chars from lineStart fit in maxWidth.
        endIndex = lineStart + paint.breakText(
            detailStr, lineStart, detailStr.length, true,
            maxWidth, null
        )
        paragraphs.add(detailStr.substring(lineStart, endIndex))
    }
    // 7 = 3 for "..." plus 4 for "详情>>". Only the first two lines are kept, and the last 7 chars
    // of the second are cut to make room.
    val ellipsis = "..."

    // Cut off the last part and make room for ellipsis
    return Html.fromHtml(textView.context.getString(R.string.more_detail,paragraphs[0]+paragraphs[1].substring(0, paragraphs[1].length - EXTRA_CHARS) + ellipsis,"详情>>"))
}

private const val EXTRA_CHARS = 3 + 4
