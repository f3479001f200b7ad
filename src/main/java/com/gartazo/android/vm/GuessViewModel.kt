/*
 * Loads and updates a player's profile and the current question from a remote API, and keeps a
 * cached copy of each that it also publishes through LiveData. Each public method starts a
 * coroutine in viewModelScope, creates a fresh ApiClient, calls one endpoint and only acts when
 * the response code is 0. fetchSubject should run before doubleCoin, relive and checkAnswer,
 * because they send the cached subject's sid, which comes from a default Subject() until a
 * response replaces it. Exceptions are printed and swallowed, so most callbacks simply never fire
 * on failure.
 */
package com.gartazo.android.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gartazo.android.api.ApiClient
import com.gartazo.android.net.model.AnswerChecker
import com.gartazo.android.net.model.DoubleCoin
import com.gartazo.android.net.model.Subject
import com.gartazo.android.net.model.UserInfo
import com.yzytmac.commonlib.BaseViewModel
import kotlinx.coroutines.launch
import retrofit2.HttpException

class GuessViewModel : BaseViewModel() {
    val userInfoLiveData: MutableLiveData<UserInfo> = MutableLiveData()
    /**
     * doubleCoin and resetPower change fields of this object in place and publish the same
     * instance, so fetchUserInfo must load it first for its other fields to hold server values.
     */
    private var userInfo: UserInfo = UserInfo()
    val subjectLiveData: MutableLiveData<Subject> = MutableLiveData()
    /**
     * Question whose sid and options later requests send; fetchSubject and relive replace it.
     */
    private var subject = Subject()
    fun getSubjectLiveData(): LiveData<Subject> = subjectLiveData
    fun doubleCoin(oaid: String, ecpm: String, result: (DoubleCoin) -> Unit) {
        viewModelScope.launch {
            try {
                val apiClient = ApiClient.create()
                val doubleCoinResponse =
                    apiClient.getDoubleCoin(oaid, subject.sid, ecpm)
                // Any other code, like any exception, leaves the cache untouched and the callback
                // uncalled.
                if (doubleCoinResponse.code == 0) {
                    userInfo.money = doubleCoinResponse.data.money
                    userInfo.coin = doubleCoinResponse.data.coin
                    // viewModelScope runs on the main dispatcher, so assigning value directly is
                    // allowed here.
                    userInfoLiveData.value = userInfo
                    result.invoke(doubleCoinResponse.data as DoubleCoin)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getUserInfoLiveData(): LiveData<UserInfo> = userInfoLiveData

    fun relive(oaid: String, result: (Subject) -> Unit) {
        viewModelScope.launch {
            try {
                val apiClient = ApiClient.create()
                val reliveResponse =
                    apiClient.relive(oaid, subject.sid)
                if (reliveResponse.code == 0) {
                    // Replacing the cached subject makes a later checkAnswer send the new sid and
                    // options.
                    subject = reliveResponse.data as Subject
                    subjectLiveData.value = subject
                    result.invoke(reliveResponse.data as Subject)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun fetchUserInfo(oaid: String,result: ((Boolean, Int) -> Unit)? = null) {
        viewModelScope.launch {
            try {
                val apiClient = ApiClient.create()
                val fetchUserInfoResponse = apiClient.getUserInfo(oaid)
                if (fetchUserInfoResponse.code == 0) {
                    userInfo = fetchUserInfoResponse.data as UserInfo
                    userInfoLiveData.value = userInfo
                    // The second argument is 200 whenever a response arrived, even when its code
                    // is not 0, so only caught exceptions yield another value.
                    result?.invoke(true, 200)
                } else {
                    result?.invoke(false, 200)
                }
            } catch (e: Exception) {
                // Non-HTTP failures such as IO errors report 400, while an HttpException reports
                // its status; a 500 response gives (false, 500).
                var code = 400;
                if (e is HttpException) {
                    code = e.code()
                }
                result?.invoke(false, code)
                e.printStackTrace()
            }
        }
    }
    fun fetchSubject(oaid:String,subjectId: Int?){
        viewModelScope.launch {
            try {
                val apiClient = ApiClient.create()
                val subjectResponse = apiClient.getSubject(oaid,subjectId)
                // Code 425 is also taken as carrying a subject, and any other code keeps the
                // previous subject.
                if (subjectResponse.code ==0 || subjectResponse.code == 425){
                    subject = subjectResponse.data as Subject
                    subjectLiveData.value = subject
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

    /**
     * answer is 1-based, so 1 sends option[0]. A value of 0 or past the option count throws inside
     * try and reports null.
     */
    fun checkAnswer(oaid: String, answer: Int, result: (AnswerChecker?) -> Unit) {
        viewModelScope.launch {
            try {
                val apiClient = ApiClient.create()
                val checkAnswerResponse =
                    apiClient.checkAnswer(oaid, subject.sid, subject.option[answer - 1])

                if (checkAnswerResponse.code == 0) {
                    result.invoke(checkAnswerResponse.data)
                } else {
                    result.invoke(null)
                }
            } catch (e: Exception) {
                result.invoke(null)
                e.printStackTrace()
            }
        }
    }

    /**
     * The default callback does nothing, so callers may just refresh power through LiveData.
     */
    fun resetPower(oaid: String, result: (Int) -> Unit = {}) {
        viewModelScope.launch {
            try {
                val apiClient = ApiClient.create()
                val resetPowerResponse = apiClient.resetPower(oaid)
                if (resetPowerResponse.code == 0) {
                    userInfo.power = resetPowerResponse.data.power
                    userInfoLiveData.value = userInfo
                    result.invoke(resetPowerResponse.data.power)
                }
            }catch (e:Exception){
                e.printStackTrace()

            }

        }
    }
    fun reportNewReward(oaid: String){
        viewModelScope.launch {
            try {
                val apiClient = ApiClient.create()
                // The response is ignored, and a failure is only printed.
                apiClient.reportNewReward(oaid)

            }catch (e:Exception){
                e.printStackTrace()

            }
        }
    }


}
