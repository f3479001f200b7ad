/*
 * Adds a paged fetch to TwoPartSayingViewModel: one page is requested in viewModelScope, the list
 * is stored in _twopartData when the code is 0, and the optional callback gets true or false.
 */
package com.gartazo.android.simple.vm

import androidx.lifecycle.viewModelScope
import com.gartazo.android.net.model.TwoPartsWord
import com.gartazo.android.api.ApiClient
import kotlinx.coroutines.launch

fun TwoPartSayingViewModel.getTwopartWordList(page:Int,callback: ((Boolean) -> Unit)? = null){
    viewModelScope.launch {
        try {
            val resp = ApiClient.create().fetchTwopartWordList(page = page)
            // A nonzero code or any exception leaves _twopartData unchanged and reports false.
            if (resp.code != 0) {
                callback?.invoke(false)
                return@launch
            }
            _twopartData.value = (resp.data as List<TwoPartsWord>)
            callback?.invoke(true)
        } catch (ex: Exception) {
            callback?.invoke(false)
            ex.printStackTrace()
        }
    }
}
