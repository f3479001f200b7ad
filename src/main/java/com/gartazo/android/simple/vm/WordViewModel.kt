/*
 * Loads one page of words in viewModelScope and publishes it read-only through wordListData;
 * isDesc picks sort 1, otherwise 0. Each successful call replaces the previous list rather than
 * appending to it.
 */
package com.gartazo.android.simple.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gartazo.android.net.model.Word
import com.gartazo.android.api.ApiClient
import com.yzytmac.commonlib.BaseViewModel
import kotlinx.coroutines.launch

class WordViewModel : BaseViewModel() {
    private val _wordListData = MutableLiveData<List<Word>>()
    val wordListData: LiveData<List<Word>> get() = _wordListData

    fun getWordList(index: Int, isDesc:Boolean,callback: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch {
            try {
                val resp = ApiClient.create().fetchWordList(page = index,sort= if(isDesc) 1 else 0)
                if (resp.code != 0) {
                    callback?.invoke(false)
                    return@launch
                }
                // viewModelScope runs on the main dispatcher, so value can be set directly. It is
                // set before the callback, so a caller reading wordListData inside the callback
                // already sees the new page.
                _wordListData.value = (resp.data as List<Word>)
                callback?.invoke(true)
            } catch (ex: Exception) {
                callback?.invoke(false)
                ex.printStackTrace()
            }
        }
    }
}
