// Common-library stand-in: dialog showing a data-bound layout
package com.yzytmac.commonlib

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

class BaseDialog<B : ViewDataBinding>(context: Context, layoutId: Int) : Dialog(context) {
    val dialogBinding: B = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(dialogBinding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
