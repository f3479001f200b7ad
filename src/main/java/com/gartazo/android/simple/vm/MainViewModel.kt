/*
 * Loads one idiom of type 1 in viewModelScope and exposes it read-only through idiomData. The
 * nullable callback gets false on a nonzero code or any exception, and true only after the value
 * is set.
 */
package com.gartazo.android.simple.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gartazo.android.net.model.Idiom
import com.gartazo.android.api.ApiClient
import com.yzytmac.commonlib.BaseViewModel
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {
    private val _idiomData = MutableLiveData<Idiom>()
    val idiomData: LiveData<Idiom> get() = _idiomData

    fun getIdiom(callback: ((Boolean) -> Unit)?) {
        viewModelScope.launch {
            try {
                val resp = ApiClient.create().fetchIdiom(type = 1)
                if (resp.code != 0) {
                    callback?.invoke(false)
                    return@launch
                }

                // Only the first element is kept. An empty list throws here, and the catch turns
                // that into false.
                _idiomData.value = (resp.data as List<Idiom>)[0]
                callback?.invoke(true)
            } catch (ex: Exception) {
                callback?.invoke(false)
                ex.printStackTrace()
            }
        }
    }
}
