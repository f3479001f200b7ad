/*
 * Declares the app's HTTP endpoints as a Retrofit service and builds the client that calls them.
 * Each suspend method sends the device aid, a product value and a fixed cp code. Signed endpoints
 * also add a millisecond timestamp ts and an MD5 sign computed from it, both as URL query
 * parameters. The companion object holds the hashing helpers and the factory: create() wires the
 * Gson converter and an OkHttpClient into Retrofit and returns an ApiService implementation whose
 * calls run independently of one another.
 */
package com.gartazo.android.api

import android.os.Build

import com.gartazo.android.IdiomApp
import com.gartazo.android.net.model.AnswerChecker
import com.gartazo.android.net.model.ApiResponse
import com.gartazo.android.net.model.ChineseChar
import com.gartazo.android.net.model.DoubleCoin
import com.gartazo.android.net.model.Explain
import com.gartazo.android.net.model.Idiom
import com.gartazo.android.net.model.Login
import com.gartazo.android.net.model.Power
import com.gartazo.android.net.model.Subject
import com.gartazo.android.net.model.TwoPartsWord
import com.gartazo.android.net.model.UserInfo
import com.gartazo.android.net.model.Word
import com.gartazo.android.net.model.Withdraw
import com.gartazo.android.net.model.WithdrawLog
import com.gartazo.android.utils.ProductUtils
import com.yzytmac.commonlib.DeviceUtil

import java.security.MessageDigest

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Has no instance state; all behaviour lives in the nested interface and the companion object, so
 * it is used as ApiClient.create() and ApiClient.md5() rather than by instantiating it.
 */
class ApiClient {

    interface ApiService {

        /**
         * With sid left null, the request carries no sid parameter at all.
         */
        @GET("/dictionary/getSubjectDetail.php")
        suspend fun getSubjectDetail(
            @Query("oaid") oaid: String = "",
            @Query("sid") sid: Int? = null,
            @Query("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Query("cp") cp: String = "DP010",
            @Query("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<Explain>

        @FormUrlEncoded
        @POST("/dictionary/revive.php")
        suspend fun relive(
            @Field("oaid") oaid: String,
            @Field("sid") sid: Int = 0,
            @Field("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Field("cp") cp: String = "DP010",
            @Field("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<Subject>

        @FormUrlEncoded
        @POST("/dictionary/resetPower.php")
        suspend fun resetPower(
            @Field("oaid") oaid: String,
            @Field("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Field("cp") cp: String = "DP010",
            @Field("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<Power>

        /**
         * Returns ApiResponse<Any>, so whatever data the server sends is left as Gson's generic
         * parse.
         */
        @FormUrlEncoded
        @POST("/dictionary/getNewReward.php")
        suspend fun reportNewReward(
            @Field("oaid") oaid: String,
            @Field("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Field("cp") cp: String = "DP010",
            @Field("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<Any>

        /**
         * oaid is nullable here, unlike the other POSTs; passing null drops the oaid field from
         * the body.
         */
        @FormUrlEncoded
        @POST("/dictionary/checkAnswer.php")
        suspend fun checkAnswer(
            @Field("oaid") oaid: String? = "",
            @Field("sid") sid: Int,
            @Field("answer") answer: String,
            @Field("product") product: String = ProductUtils.getProduct(),
            @Field("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Field("cp") cp: String = "DP010",
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<AnswerChecker>

        /**
         * oaid defaults to an empty string, which is still sent as oaid= rather than omitted.
         */
        @GET("/dictionary/getUserInfo.php")
        suspend fun getUserInfo(
            @Query("oaid") oaid: String = "",
            @Query("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Query("cp") cp: String = "DP010",
            @Query("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<UserInfo>

        /**
         * Carries no ts or sign, and no cp, unlike the dictionary endpoints.
         */
        @FormUrlEncoded
        @POST("/sign/login.php")
        suspend fun login(
            @Field("oaid") oaid: String,
            @Field("openid") openid: String,
            @Field("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Field("product") product: String = ProductUtils.getProduct(),
        ): ApiResponse<Login>

        /**
         * Unsigned like login; brnd and mdl default to the android.os.Build values of the running
         * device. A null ecpm is left out of the form body.
         */
        @FormUrlEncoded
        @POST("/ad_platform/ad_client_report.php")
        suspend fun reportEvent(
            @Field("oaid") oaid: String,
            @Field("act") act: String,
            @Field("ecpm") ecpm: String? = null,
            @Field("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Field("product") product: String = ProductUtils.getProduct(),
            @Field("brnd") brnd: String = Build.BRAND,
            @Field("mdl") mdl: String = Build.MODEL,
            @Field("cp") cp: String = "DP010",
        ): ApiResponse<Any>

        @GET("/dictionary/getSubject.php")
        suspend fun getSubject(
            @Query("oaid") oaid: String = "",
            @Query("sid") sid: Int? = null,
            @Query("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Query("cp") cp: String = "DP010",
            @Query("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<Subject>

        /**
         * money is a Float, so the body carries its Float.toString() form, for example 1.5 is sent
         * as "1.5".
         */
        @FormUrlEncoded
        @POST("/dictionary/applyWithdraw.php")
        suspend fun applyWithdraw(
            @Field("oaid") oaid: String,
            @Field("money") money: Float,
            @Field("openid") openid: String,
            @Field("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Field("cp") cp: String = "DP010",
            @Field("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<Withdraw>

        /**
         * Defaults ask for page 1 with up to 500 entries, so a single call normally returns the
         * whole log the server is willing to page.
         */
        @GET("/dictionary/getWithdrawLog.php")
        suspend fun getWithdrawLog(
            @Query("oaid") oaid: String = "",
            @Query("page") page: Int = 1,
            @Query("size") size: Int = 500,
            @Query("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Query("cp") cp: String = "DP010",
            @Query("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<List<WithdrawLog>>

        /**
         * sid defaults to 0 rather than null, so a sid field is always present in the body.
         */
        @FormUrlEncoded
        @POST("/dictionary/doubleCoin.php")
        suspend fun getDoubleCoin(
            @Field("oaid") oaid: String,
            @Field("sid") sid: Int = 0,
            @Field("ecpm") ecpm: String? = null,
            @Field("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Field("cp") cp: String = "DP010",
            @Field("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<DoubleCoin>

        /**
         * type has no default and must always be supplied; the rest follow the shared signed-GET
         * pattern.
         */
        @GET("/dictionary/getIdiom.php")
        suspend fun fetchIdiom(
            @Query("oaid") oaid: String = "",
            @Query("type") type: Int,
            @Query("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Query("cp") cp: String = "DP010",
            @Query("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<List<Idiom>>

        /**
         * page and sort are required, and both are sent as plain integers.
         */
        @GET("/dictionary/getWordList.php")
        suspend fun fetchWordList(
            @Query("oaid") oaid: String = "",
            @Query("page") page: Int,
            @Query("sort") sort: Int,
            @Query("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Query("cp") cp: String = "DP010",
            @Query("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<List<Word>>

        @GET("/dictionary/getTwopartWordList.php")
        suspend fun fetchTwopartWordList(
            @Query("oaid") oaid: String = "",
            @Query("page") page: Int,
            @Query("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Query("cp") cp: String = "DP010",
            @Query("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<List<TwoPartsWord>>

        /**
         * Both page and randList are mandatory integers.
         */
        @GET("/dictionary/getChars.php")
        suspend fun getChars(
            @Query("oaid") oaid: String = "",
            @Query("page") page: Int,
            @Query("randList") randList: Int,
            @Query("aid") aid: String = DeviceUtil.getAid(IdiomApp.instance),
            @Query("cp") cp: String = "DP010",
            @Query("product") product: String = ProductUtils.getProduct(),
            @Query("ts") ts: Long = System.currentTimeMillis(),
            @Query("sign") sign: String = md5("SIGN_SALT${ts}")
        ): ApiResponse<List<ChineseChar>>
    }

    companion object {
        /**
         * Returns the lowercase hex MD5 of the UTF-8 bytes of data. A 16-byte digest always yields
         * 32 characters once padding is applied.
         */
        fun md5(data: String): String {
            val hex = StringBuilder()
            try {
                // If the algorithm or charset lookup throws, the stack trace is printed and
                // whatever hex was built so far is returned.
                val digest =
                    MessageDigest.getInstance("MD5").digest(data.toByteArray(charset("UTF-8")))
                for (b in digest) {
                    // Masking with 0xFF turns the signed byte into 0–255: byte -1 becomes 255 and
                    // prints as "ff" instead of "ffffffff".
                    val temp = Integer.toHexString(b.toInt() and 0xFF)
                    // Bytes below 16 print as one digit, for example 5 becomes "5", so a leading
                    // "0" keeps every byte at two characters ("05").
                    if (temp.length < 2) {
                        hex.append("0")
                    }
                    hex.append(temp)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return hex.toString()
        }

        /**
         * Produces the same value as the interface's default sign when given ts.toString(). For
         * example, makeSign("42") equals the sign sent with ts = 42, which is md5("SIGN_SALT42").
         */
        fun makeSign(time: String): String {
            return md5("SIGN_SALT${time}")
        }

        /**
         * The base URL comes from the idiom.api.base system property, falling back to the built-in
         * host. Endpoint paths begin with "/", so Retrofit resolves them against the host root and
         * any path segment in baseUrl is dropped.
         */
        fun create(baseUrl: String = System.getProperty("idiom.api.base", "https://adapi.example")): ApiService {
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient())
                .build()

            // Every create() call builds a new Retrofit and OkHttpClient, so callers that keep the
            // returned ApiService reuse one client and its connection pool.
            return retrofit.create(ApiService::class.java)
        }

        private fun getOkHttpClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply {
                    // Level.NONE makes the interceptor log nothing; raising it to BASIC, HEADERS
                    // or BODY would print the URLs, including ts and sign.
                    setLevel(HttpLoggingInterceptor.Level.NONE)
                })
                .build()
        }
    }
}
