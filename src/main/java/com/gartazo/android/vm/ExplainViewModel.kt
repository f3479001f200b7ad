/*
 * Fetches one subject's explanation over the API in the view model's coroutine scope and publishes
 * it through read-only LiveData, reporting success or failure to an optional callback.
 */
package com.gartazo.android.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gartazo.android.api.ApiClient
import com.gartazo.android.net.model.Explain
import com.yzytmac.commonlib.BaseViewModel
import kotlinx.coroutines.launch

class ExplainViewModel : BaseViewModel() {
    
    private val explainData = MutableLiveData<Explain>()
    
    fun getExplainData(): LiveData<Explain> = explainData
    
    fun loadSubjectDetail(oaid: String, qId: Int, callback: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch {
            try {
                val response = ApiClient.create().getSubjectDetail(oaid, qId)
                // Only code 0 counts as success; any other code or an exception reports false and
                // leaves the previous value in place.
                if (response.code == 0) {
                    explainData.value = response.data
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            } catch (e: Exception) {
                callback?.invoke(false)
                e.printStackTrace()
            }
        }
    }
}
