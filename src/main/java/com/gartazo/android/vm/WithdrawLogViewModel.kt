/*
 * Loads the withdraw history in viewModelScope. cb gets the list when the reply's code is 0. Any
 * other code, or any exception from the request, gives cb null, so callers see either a list or
 * null.
 */
package com.gartazo.android.vm

import androidx.lifecycle.viewModelScope
import com.gartazo.android.api.ApiClient
import com.gartazo.android.net.model.WithdrawLog
import com.yzytmac.commonlib.BaseViewModel
import kotlinx.coroutines.launch

class WithdrawLogViewModel : BaseViewModel() {
    fun loadWithdrawLogs(oaid: String, cb: (List<WithdrawLog>?) -> Unit) {
        viewModelScope.launch {
            try {
                val response = ApiClient.create().getWithdrawLog(oaid)
                cb(if (response.code == 0) response.data else null)
            } catch (e: Exception) {
                cb(null)
                e.printStackTrace()
            }
        }
    }
}
