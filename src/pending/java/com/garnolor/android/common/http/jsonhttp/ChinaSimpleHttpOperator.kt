/*
 * Sends JSON requests over Retrofit/OkHttp to a REST endpoint and turns the replies into typed
 * objects. performChinaOperation serializes the request, hands it to postRest and checks the
 * reply's success flag. On success it re-reads the reply's "response" field with a Gson built from
 * the caller's TypeAdapter pairs. Each POST or GET first calls initRetrofit, which rebuilds the
 * client from the shared clientBuilder. A POST is stored in activeCalls under its token while it
 * runs, so cancelAsync on another thread can cancel it.
 */
package com.garnolor.android.common.http.jsonhttp

import android.content.Context

import androidx.collection.LongSparseArray

import com.google.gson.GsonBuilder
import com.garnolor.cn.android.R
import com.garnolor.android.common.http.HttpClientFactory
import com.garnolor.android.common.http.UserAgentInterceptor
import com.garnolor.android.common.http.retrofit.RestApiService
import com.garnolor.android.common.modulehelpers.ModuleConfig
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest
import com.garnolor.android.common.soapcore.helpers.ExceptionMessages
import com.garnolor.android.common.util.GsonUtil
import unnamed.LogTags
import unnamed.Logger as AppLogger

import java.io.Serializable
import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

import retrofit2.Retrofit

/**
 * The HttpOperator class executes the raw http POST and GET calls.
 *
 *
 * Requires internet permission within the app's manifest file.
 *
 * @param context any valid Context
 * @see Context
 *
 * @constructor Creates the HttpOperator
 */
class ChinaSimpleHttpOperator(private val context: Context) {
    /**
     * Shared builder that gains the logging interceptor once and one interceptor per addUserAgent
     * call; it is rebuilt into a client on every request.
     */
    private val clientBuilder: OkHttpClient.Builder = HttpClientFactory.createRelaxedClientBuilder()
    /**
     * Maps cancellation tokens to running POST calls; entries are added in postRest and removed in
     * its finally block.
     */
    private val activeCalls: LongSparseArray<retrofit2.Call<*>> =
        LongSparseArray<retrofit2.Call<*>>()
    private var api: RestApiService? = null
    private lateinit var retrofit: Retrofit
    private var loggingAdded = false

    /**
     * Read again on every access, so a change to ModuleConfig.isIutEnvironment switches between
     * the IUT and production endpoints on the next request.
     */
    val endpoint: String
        get() = when (ModuleConfig.isIutEnvironment) {
            true -> context.getString(R.string.ws_china_endpoint_iut)
            false -> context.getString(R.string.ws_china_endpoint_prod)
        }

    companion object

    /**
     * Cancels an active call without blocking the main thread.
     * @param token cancellation token of the call
     */
    fun cancelAsync(token: Long) {
        // A token with no entry (unknown, or already removed after its call ended) gives null, so
        // nothing is cancelled.
        Thread { activeCalls.get(token)?.cancel() }.start()
    }

    /**
     *
     * @param token cancellation token, necessary for canceling the call
     * @param apiName the path to the service to call
     * @param request the request, serialized to JSON
     * @param typeAdapters provides the type adapters for the service response's JSON deserialization
     * @param type the type of the parsed result
     * @return returns the parsed response
     * @throws HRSException
     */
    @Throws(HRSException::class)
    fun <T> performChinaOperation(
        token: Long,
        apiName: String,
        request: HRSRequest,
        typeAdapters: ArrayList<TypeAdapter>,
        type: Type
    ): T {
        /* serialize the request. */
        val gson = GsonUtil.getGson()
        val jsonRequest = gson.toJson(request)
        AppLogger.debug(
            LogTags.getTag(this),
            "message is: $jsonRequest"
        )
        // A non-successful HTTP status makes postRest return an empty string rather than throw.
        val restResult = postRest(token, apiName = apiName, message = jsonRequest)
        val builder = GsonUtil.getGson()
        val restResponse = builder.fromJson(restResult, ChinaRestResponse::class.java) as ChinaRestResponse

        // Stays null only when isSuccess is false and no error object is present; the final cast
        // then returns null as T.
        val result: T?
        /* error handling */
        if (!restResponse.isSuccess) {
            // Logs before throwing, so the log holds the error even if the caller catches it
            // quietly.
            handleErrorCode(restResponse)
            /* rethrow exception */
            restResponse.error?.let { throw it }
            result = null
        } else {
            // The body is parsed a second time because the typed payload sits in its "response"
            // field; getString throws a JSONException if that field is missing.
            val jObject = JSONObject(restResult)
            val responseJson = jObject.getString("response")
            /* success: parse json object into result object. */
            val gsonBuilder = GsonBuilder()
            // Each pair becomes GsonBuilder.registerTypeAdapter(type, adapter), so the adapters
            // act only on this parse, not on GsonUtil's shared Gson.
            typeAdapters.forEach {
                gsonBuilder.registerTypeAdapter(it.getType(), it.getTypeAdapter())
            }
            val parser = gsonBuilder.create()
            // A null result, for example from a "response" string that holds only JSON null, is
            // turned into an HRSException with code -99999.
            result = parser.fromJson(responseJson, type) ?: throw HRSException(
                -99999,
                "No Content in parser result"
            )
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * If apiName is empty, host is treated as the full url.
     */
    @Throws(Exception::class)
    fun <T> getByApi(host: String = endpoint, apiName: String = "", type: Type): T {
        val url = host + apiName
        val restResult = getJsonFromUrl(url)
        val builder = GsonUtil.getGson()
        return builder.fromJson(restResult, type)
    }

    /**
     * @param message message to send
     * @return returns response body as JSON String
     * @throws Exception
     */
    @Throws(Exception::class)
    private fun postRest(token: Long, host: String = endpoint, apiName: String, message: String): String {
        // The string resource is a format pattern that receives host first and apiName second.
        val url = context.getString(R.string.ws_china_endpoint_rest).format(host, apiName)
        val body = message.toRequestBody("application/json; charset=utf-8".toMediaType())
        // Must run before this.api is read, because api stays null until the first initRetrofit.
        initRetrofit(url)
        AppLogger.debug(
            LogTags.getTag(this),
            String.format("Url is: '%s'", url)
        )

        var call: retrofit2.Call<ResponseBody>? = null
        try {
            call = this.api?.post(url, body)
            // Registered before execute so that a cancelAsync on another thread can reach the call
            // while it blocks.
            call?.let { activeCalls.put(token, it) }
            val response = call?.execute()
            if (response?.isSuccessful == true) {
                val restResult = response.body()?.string().toString()
                AppLogger.debug(
                    LogTags.getTag(this),
                    String.format("JSON: '%s'", restResult)
                )
                return restResult
            }
        } catch (ex: Exception) {
            // A cancelled call shows up here as an exception from execute; it is wrapped as
            // HRSException -99998 so callers can tell a user abort from a network failure.
            if (call?.isCanceled == true) {
                throw HRSException(
                    -99998,
                    "Request is aborted by the user",
                    ex
                )
            }
            throw ex
        } finally {
            // Runs on success, failure and cancellation alike, so a token cannot cancel a later
            // call that reuses it once this one has ended.
            activeCalls.remove(token)
        }

        return ""
    }

    /**
     * Performs a GET request and returns the response body as JSON String.
     */
    @Throws(Exception::class)
    private fun getJsonFromUrl(url: String): String {
        AppLogger.debug(LogTags.getTag(this), "url is: $url")
        initRetrofit(url)

        var call: retrofit2.Call<ResponseBody>? = null
        try {
            // This call is not put in activeCalls, so cancelAsync cannot reach it.
            call = api?.get(url)

            val response = call?.execute()
            if (response?.isSuccessful == true) {
                val restResult = response.body()?.string().toString()
                AppLogger.debug(
                    LogTags.getTag(this),
                    String.format("JSON: '%s'", restResult)
                )
                return restResult
            }
        } catch (ex: Exception) {
            if (call?.isCanceled == true) {
                throw HRSException(
                    -99998,
                    "Request is aborted by the user",
                    ex
                )
            }
            throw ex
        }

        return ""
    }

    private fun handleErrorCode(restResponse: ChinaRestResponse) {
        /* has ChinaErrorList */
        val errorCode = restResponse.error?.code
        // A null error or null code means nothing is logged here.
        if (errorCode != null) {
            // The listed codes are logged as warnings with a message from ExceptionMessages.
            // Any other code is logged as an error with the exception attached.
            when (errorCode) {
                -7001,
                -7000,
                -6003,
                -6000,
                1000,
                4104,
                5208,
                8002,
                9900,
                10100,
                10101,
                10102,
                10103 -> {
                    /* log exception */
                    logException(restResponse.error)
                }
                else -> {
                    /* log exception */
                    AppLogger.error(
                        LogTags.getTag(this),
                        "[performChinaJsonOperation] has exception",
                        restResponse.error
                    )
                }
            }
        }
    }

    private fun initRetrofit(url: String) {
        run {
            // The guard keeps the BODY-level interceptor from being added again on each request,
            // which would log every exchange once per added copy.
            if (loggingAdded) return@run
            val level = HttpLoggingInterceptor.Level.BODY

            val logInterceptor = HttpLoggingInterceptor(Logger())
            logInterceptor.level = level
            clientBuilder.networkInterceptors().add(logInterceptor)
            loggingAdded = true
        }

        // Rebuilt on every request so that interceptors added by addUserAgent since the last call
        // are included; the base URL is always endpoint, and the full url goes to post or get per
        // call.
        retrofit = Retrofit.Builder()
            .client(clientBuilder.build())
            .baseUrl(endpoint)
            .build()

        api = retrofit.create(RestApiService::class.java)
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Sends OkHttp's log lines to the app logger at debug level; with level BODY these include the
     * full request and response bodies.
     */
    private class Logger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            AppLogger.debug(
                LogTags.getTag(this),
                "OkHttp====Message:$message"
            )
        }
    }

    private fun logException(e: HRSException?) {
        if (e != null) {
            // Turns the exception into a readable message with ExceptionMessages, using the held
            // context.
            val errorMessage = ExceptionMessages.getErrorMessage(e, context)
            AppLogger.warn(LogTags.getTag(this), "[performChinaJsonOperation] $errorMessage")
        }
    }

    fun addUserAgent(userAgentStr: String) {
        // Takes effect from the next request, since the client is rebuilt in initRetrofit; each
        // call adds a further interceptor.
        clientBuilder.networkInterceptors().add(UserAgentInterceptor(userAgentStr))
    }

    /**
     * Pairs a target Type with the adapter object registered for it in performChinaOperation;
     * equality and hash use both fields.
     */
    class TypeAdapter(private var type: Type, private var typeAdapter: Any) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 4366847590097151012L
        }

        fun getType(): Type {
            return type
        }

        fun getTypeAdapter(): Any {
            return typeAdapter
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TypeAdapter) return false

            if (type != other.type) return false
            if (typeAdapter != other.typeAdapter) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            // Combines the two field hashes with the multiplier 31, matching the fields compared
            // in equals.
            result = 31 * result + typeAdapter.hashCode()
            return result
        }

        override fun toString(): String {
            return "TypeAdapter(type=$type, typeAdapter=$typeAdapter)"
        }
    }
}
