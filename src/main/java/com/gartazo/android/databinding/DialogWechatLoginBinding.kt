/*
 * Holds a login dialog's login and cancel buttons, found by id at construction; a missing id makes
 * construction throw.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import com.gartazo.android.R

abstract class DialogWechatLoginBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val btnWechatLogin: Button = root.findViewById(R.id.btnWechatLogin)
    val cancelButton: Button = root.findViewById(R.id.cancelButton)
}

class DialogWechatLoginBindingImpl(c: DataBindingComponent?, root: View) : DialogWechatLoginBinding(c, root)
