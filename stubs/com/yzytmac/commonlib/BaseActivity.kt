// Common-library stand-in: activity base with title-bar and setting-item helpers
package com.yzytmac.commonlib

import android.widget.TextView
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<B : ViewDataBinding, VM : BaseViewModel>(layoutId: Int) : BaseBindingActivity<B, VM>(layoutId) {

    fun setupTitleBar(titleBar: TextView, title: String) {
        titleBar.text = title
        titleBar.setOnClickListener { finish() }
    }

    fun setupItem(item: TextView, icon: Int = 0, title: String, onClick: () -> Unit) {
        item.text = title
        item.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        item.setOnClickListener { onClick() }
    }
}
