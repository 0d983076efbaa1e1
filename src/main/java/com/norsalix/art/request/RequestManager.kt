/*
 * Builds a fresh Retrofit service on each call from the current baseUrl and converterFactory and
 * hands back unsent Calls for the briefs list and feedback. Callers enqueue or execute them; with
 * enqueue, callbacks are posted to the main thread.
 */
package com.norsalix.art.request

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.norsalix.art.model.PaintingTaskBriefList
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Client of the app's backend: a Retrofit service on baseUrl whose replies are read by the
 * converter the caller sets.
 */
class RequestManager private constructor() {

    @JvmField
    var context: Context? = null

    /**
     * Must be set before a call is made: without it Retrofit has no converter for Empty or
     * ResultData and the service method fails.
     */
    @JvmField
    var converterFactory: Converter.Factory? = null

    interface Service {
        @POST("feedback")
        fun sendFeedback(@Body body: RequestBody): Call<Empty>

        @GET("briefs")
        fun getTaskBriefs(@Query("key") key: String, @Query("page") page: Int, @Query("size") size: Int,
                          @Query("light") light: Boolean, @Query("dark") dark: Boolean): Call<ResultData<PaintingTaskBriefList>>
    }

    /** One page (counted from 1) of the task list under key; the call is returned unsent. */
    fun getTaskBriefs(key: String, page: Int, size: Int, light: Boolean, dark: Boolean): Call<ResultData<PaintingTaskBriefList>> =
        createService().getTaskBriefs(key, page, size, light, dark)

    /**
     * Posts one feedback message as JSON, with the app's package and version when a context is
     * set. The call is returned unsent.
     */
    @Throws(JSONException::class)
    fun sendFeedback(content: String, email: String, contact: String, message: String, extra: String): Call<Empty> {
        // Each argument becomes a same-named string field, five in all; with a context set,
        // package and version are added for seven.
        val json = JSONObject()
        json.put("content", content)
        json.put("email", email)
        json.put("contact", contact)
        json.put("message", message)
        json.put("extra", extra)
        context?.let {
            json.put("package", it.packageName)
            json.put("version", it.packageManager.getPackageInfo(it.packageName, 0).versionName)
        }
        // The JSON text is sent as a UTF-8 request body with the JSON media type.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        return createService().sendFeedback(body)
    }

    /** Callbacks come on the main thread, as Retrofit does on Android, whatever the host. */
    private fun createService(): Service {
        val mainHandler = Handler(Looper.getMainLooper())
        // Retrofit rejects a base URL whose path does not end in "/", and relative paths such as
        // briefs resolve under it; a new Retrofit each time means a changed baseUrl or converter
        // takes effect on the next call.
        val builder = Retrofit.Builder().baseUrl(baseUrl).callbackExecutor { mainHandler.post(it) }
        converterFactory?.let { builder.addConverterFactory(it) }
        return builder.build().create(Service::class.java)
    }

    companion object {
        var application: Application? = null

        /** The backend's address, ending in "/". */
        @JvmField
        var baseUrl = "http://127.0.0.1:8080/"

        /**
         * Created once with the class; getInstance always returns this object.
         */
        private val instance = RequestManager()

        @JvmStatic
        fun getInstance(): RequestManager = instance
    }
}
