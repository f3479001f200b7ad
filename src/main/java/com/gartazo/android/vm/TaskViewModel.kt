/*
 * Sends login and withdrawal requests over the API inside the view model's coroutine scope, so
 * they are cancelled when the view model is cleared. Login results are discarded, while withdrawal
 * hands the raw response, or null on an exception, to the caller.
 */
package com.gartazo.android.vm

import androidx.lifecycle.viewModelScope
import com.gartazo.android.api.ApiClient
import com.gartazo.android.net.model.ApiResponse
import com.gartazo.android.net.model.Withdraw
import com.yzytmac.commonlib.BaseViewModel
import com.yzytmac.wxlogin.UserEntity
import kotlinx.coroutines.launch

class TaskViewModel: BaseViewModel() {
    var user: UserEntity? = null

    fun login(oaid: String, openid: String) {
        viewModelScope.launch {
            try {
                val response = ApiClient.create().login(oaid, openid)
                if (response.code == 0) {
                    // The login result is not used further here
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun withdraw(oaid: String, coin: Float, openid: String, result: (ApiResponse<Withdraw>?) -> Unit) {
        viewModelScope.launch {
            try {
                val response = ApiClient.create().applyWithdraw(oaid, coin, openid)
                // The response goes to the caller whatever its code, so checking it is left to
                // result.
                result.invoke(response)
            } catch (e: Exception) {
                result.invoke(null)
                e.printStackTrace()
            }
        }
    }
}
