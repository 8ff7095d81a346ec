package com.callevik.util

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import org.json.JSONObject

/**
 * Makes the Microsoft Graph HTTP calls of the OneDrive file manager with Volley, each with the
 * signed-in account's bearer token.
 */
object MSGraphRequestWrapper {

    /**
     * The system property that, when set, replaces the Graph base URL, e.g. to point the OneDrive
     * calls at a local test server.
     */
    const val BASE_URL_PROPERTY = "callevik.msgraph.base_url"

    /** The real Microsoft Graph v1.0 endpoint. */
    const val DEFAULT_MS_GRAPH_BASE_URL = "https://graph.microsoft.com/v1.0"

    /**
     * Base of every Graph URL, without a trailing slash. Read on each use, so a test can set the
     * property at any time.
     */
    @JvmStatic
    val MS_GRAPH_BASE_URL: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.trimEnd('/') ?: DEFAULT_MS_GRAPH_BASE_URL

    private var requestQueue: RequestQueue? = null

    @Synchronized
    private fun queue(context: Context): RequestQueue =
        requestQueue ?: Volley.newRequestQueue(context.applicationContext ?: context).also { requestQueue = it }

    /**
     * Sends a JSON request to url with the given Volley method. A POST sends an empty JSON object as
     * its body, a GET none. The listeners are called on the main thread.
     */
    @JvmStatic
    fun callGraphAPIUsingVolley(
        context: Context,
        url: String,
        accessToken: String?,
        method: Int,
        responseListener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        val body = if (method == Request.Method.GET) null else JSONObject()
        val request = object : JsonObjectRequest(method, url, body, responseListener, errorListener) {
            override fun getHeaders(): MutableMap<String, String> =
                mutableMapOf("Authorization" to "Bearer $accessToken")
        }
        queue(context).add(request)
    }
}
