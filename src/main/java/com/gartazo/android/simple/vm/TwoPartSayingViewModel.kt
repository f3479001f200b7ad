/*
 * Holds a list of two-part sayings. Code in the module writes the internal MutableLiveData, while
 * observers get a read-only LiveData view of it.
 */
package com.gartazo.android.simple.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gartazo.android.net.model.TwoPartsWord
import com.yzytmac.commonlib.BaseViewModel

class TwoPartSayingViewModel : BaseViewModel() {
    internal val _twopartData = MutableLiveData<List<TwoPartsWord>>()
    val twoPartListData: LiveData<List<TwoPartsWord>> get() = _twopartData
}
