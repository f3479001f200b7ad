/*
 * Binds each WithdrawLog to the item layout through the given binding id, passing CommonAdapter a
 * mutable copy of the list.
 */
package com.gartazo.android.adapter

import android.content.Context
import com.gartazo.android.net.model.WithdrawLog
import com.yzytmac.commonlib.CommonAdapter

class WithdrawLogAdapter(context: Context,itemLayout: Int,brId: Int,list: List<WithdrawLog>): CommonAdapter<WithdrawLog>(context,itemLayout,brId,list.toMutableList())
