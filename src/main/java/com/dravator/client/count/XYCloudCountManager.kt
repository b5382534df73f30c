package com.dravator.client.count

import android.content.Context
import android.util.Log
import com.dravator.basic.common.http.RetrofitManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * The cloud-coin counting: sends the user's behaviour events to the count platform's log host
 * (events typed "shop" to its shop log), once [init] has run. The unique id the platform gives
 * for the account (asked through the registered [UniqueIdRequest], then registered at the API
 * host's init path) goes with every later event. Requests go through the app's HTTP client,
 * asynchronously. It also holds the ids of the news visited in this session: AppStatisticUtils
 * hands its set over once, when it creates it, and keeps adding to that same set.
 */
object XYCloudCountManager {
    private var visitNewsIds: HashSet<String>? = null

    @Volatile
    var isInit = false
        private set
    private var serverType: String? = null
    private var accessKeyId: String? = null
    private var bucketName: String? = null
    private var apiHost: String? = null
    private var logHost: String? = null
    /** Where the platform keeps files; nothing is uploaded here, so it is only kept. */
    private var ossHost: String? = null
    private var debug = false
    // The paths at the hosts' roots, unless initApiPath names an environment's.
    private var initPath = "clapi/sdk/init"
    private var logPath = "sdk/log/acceptLog"
    private var shopLogPath = "sdk/log/shop/acceptLog"
    @Volatile
    private var uniqueId: String? = null

    fun setVisitNewsIds(ids: HashSet<String>?) {
        visitNewsIds = ids
    }

    fun init(context: Context, serverType: String, accessKeyId: String, bucketName: String) {
        this.serverType = serverType
        this.accessKeyId = accessKeyId
        this.bucketName = bucketName
        isInit = true
    }

    fun initApiHost(apiHost: String, logHost: String) {
        this.apiHost = apiHost
        this.logHost = logHost
    }

    fun setOssHost(ossHost: String?) {
        this.ossHost = ossHost
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun initApiPath(initPath: String, logPath: String, shopLogPath: String) {
        this.initPath = initPath
        this.logPath = logPath
        this.shopLogPath = shopLogPath
    }

    /** Asks the request for the account's proof at once; the platform's answer is the unique id. */
    fun setUniqueIdRequest(request: UniqueIdRequest) {
        request.onRequest(object : UniqueIdCallback {
            override fun onCall(timeStamp: String?, params: String?) {
                val body = platformFields()
                body["timeStamp"] = timeStamp
                body["params"] = params
                post(apiHost, initPath, body) { answer ->
                    if (answer.has("id")) {
                        uniqueId = answer.get("id").asString
                    }
                }
            }
        })
    }

    /** Sends the event with its params; dropped before [init]. */
    fun onEvent(eventAction: String, params: Map<String, String>) {
        if (!isInit) {
            return
        }
        val body = platformFields()
        body["uniqueId"] = uniqueId
        body["event"] = eventAction
        body.putAll(params)
        post(logHost, if (params["eventType"] == "shop") shopLogPath else logPath, body, null)
    }

    private fun platformFields(): HashMap<String, String?> =
        hashMapOf("serverType" to serverType, "accessKeyId" to accessKeyId, "bucketName" to bucketName)

    private fun post(host: String?, path: String, body: Map<String, String?>, onAnswer: ((JsonObject) -> Unit)?) {
        if (host.isNullOrEmpty()) {
            return
        }
        val json = Gson().toJson(body)
        if (debug) {
            Log.d("XYCloudCount", "$path $json")
        }
        val request = Request.Builder()
            .url(host.trimEnd('/') + "/" + path)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        RetrofitManager.getInstance().client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w("XYCloudCount", "$path not sent: $e")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val text = it.body?.string()
                    if (onAnswer != null && it.isSuccessful && text != null) {
                        val answer = JsonParser.parseString(text)
                        if (answer.isJsonObject) {
                            onAnswer(answer.asJsonObject)
                        }
                    }
                }
            }
        })
    }
}
