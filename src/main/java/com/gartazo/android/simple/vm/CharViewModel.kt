/*
 * Loads a page of ChineseChar items from the API on viewModelScope and publishes them through the
 * read-only charList, reporting success or failure to an optional callback.
 */
package com.gartazo.android.simple.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gartazo.android.net.model.ChineseChar
import com.gartazo.android.api.ApiClient
import com.yzytmac.commonlib.BaseViewModel
import kotlinx.coroutines.launch

class CharViewModel : BaseViewModel() {

    /**
     * Exposed only as charList so observers cannot write to it.
     */
    private val mutableCharList = MutableLiveData<List<ChineseChar>>()
    val charList: LiveData<List<ChineseChar>>
        get() = mutableCharList
    
    fun getCharList(page: Int, random: Boolean, onResult: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch {
            try {
                val response = ApiClient.create().getChars(
                    page = page,
                    randList = if (random) 1 else 0
                )
                
                // Only code 0 replaces the list; on any other code or on an exception the previous
                // value stays and the callback gets false.
                if (response.code == 0) {
                    mutableCharList.value = response.data
                    onResult?.invoke(true)
                } else {
                    onResult?.invoke(false)
                }
            } catch (e: Exception) {
                onResult?.invoke(false)
                e.printStackTrace()
            }
        }
    }
}
