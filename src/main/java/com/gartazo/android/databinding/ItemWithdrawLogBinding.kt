/*
 * Row binding for one withdrawal record; unlike the other item bindings, its setVariable override
 * sits in the Impl class.
 */
package com.gartazo.android.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.gartazo.android.BR
import com.gartazo.android.R
import com.gartazo.android.net.model.WithdrawLog

abstract class ItemWithdrawLogBinding(c: DataBindingComponent?, root: View) : SimpleBinding(c, root) {
    val money: TextView = root.findViewById(R.id.money)
    val status: TextView = root.findViewById(R.id.status)
    val createTime: TextView = root.findViewById(R.id.createTime)
}

class ItemWithdrawLogBindingImpl(c: DataBindingComponent?, root: View) : ItemWithdrawLogBinding(c, root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.withdrawLog) return false
        // This is a hard cast, so a null value or one of another type throws instead of blanking
        // the row.
        val log = value as WithdrawLog
        // The amount gets a 元 suffix, so a money that prints as 10 shows as 10元.
        money.text = "${log.money}元"
        status.text = log.status
        createTime.text = log.create_time
        return true
    }
}
