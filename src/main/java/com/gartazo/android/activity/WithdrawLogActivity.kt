/*
 * Shows the user's withdrawal history. start opens the screen, and initView sets up the title bar
 * and a vertical list. It then asks WithdrawLogViewModel for the logs of the app's oaid, and its
 * callback either shows the empty view or attaches an adapter.
 */
package com.gartazo.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartazo.android.BR
import com.gartazo.android.IdiomApp
import com.gartazo.android.R
import com.gartazo.android.adapter.WithdrawLogAdapter
import com.gartazo.android.databinding.ActivityWithdrawLogBinding
import com.gartazo.android.vm.WithdrawLogViewModel
import com.yzytmac.commonlib.BaseActivity

class WithdrawLogActivity: BaseActivity<ActivityWithdrawLogBinding,WithdrawLogViewModel>(R.layout.activity_withdraw_log) {

    companion object {
        fun start(context: Context){
            var intent = Intent(context, WithdrawLogActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTitleBar(dataBinding.titleBar,"提现记录")
        // LinearLayoutManager with only a context lays rows out vertically.
        val layoutManager = LinearLayoutManager(this)
        dataBinding.recyclerView.layoutManager = layoutManager

        // The callback treats null and an empty list the same way: it hides the list and shows
        // emptyView, so the list is left without an adapter.
        viewModel.loadWithdrawLogs(IdiomApp.instance.oaid
        ) {withdrawLogs->
            if(withdrawLogs == null || withdrawLogs.isEmpty()){
                dataBinding.recyclerView.visibility = View.GONE
                dataBinding.emptyView.visibility = View.VISIBLE
            }else{
                // The adapter is attached only once non-empty logs arrive.
                val adapter = WithdrawLogAdapter(this,R.layout.item_withdraw_log,BR.withdrawLog,withdrawLogs)
                dataBinding.recyclerView.adapter = adapter
            }

        }
    }
}
