/*
 * Wraps each service call as a cold RxJava Observable built by post, which reflects the bean into
 * a JSON body, enqueues it on RequestProxy and maps the reply's data through a per-call lambda.
 * Nothing is sent until subscription, and disposing cancels the request.
 */
package api

import app.network.request.Callback
import app.network.request.JsonRequestBody
import app.network.request.Request
import app.network.request.RequestProxy
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.bean.quamedex.QuameDexLyricRequestBody
import cn.mellator.dofunmusic.bean.quamedex.QuameDexLyricResponse
import cn.mellator.dofunmusic.bean.quamedex.QuamedexPlayResult
import cn.mellator.dofunmusic.util.SettingsUtil
import io.reactivex.Observable
import java.lang.reflect.Modifier
import org.json.JSONObject

/**
 * The maker's lyric and picture service. Each call posts its bean as JSON (its fields by name) to the service,
 * whose address is the "dofun_api_host" setting (file "Setting"), and answers {code, success, msg, data}. A failed
 * request (no answer, a code other than 200, a body that isn't such JSON) ends the observable with the error.
 */
object DoFunApi {
    fun getLyric(body: QuameDexLyricRequestBody): Observable<QuamedexPlayResult<QuameDexLyricResponse>> =
        post("lyric/search", body) {
            val json = it as JSONObject
            QuameDexLyricResponse(
                json.getInt("id"), json.getString("lrc"), json.getString("singerName"),
                json.getString("songName"), json.getString("text")
            )
        }

    internal fun <T> post(path: String, body: Any, data: (Any) -> T): Observable<QuamedexPlayResult<T>> =
        Observable.create { emitter ->
            val host = SettingsUtil.getString(App.getApp(), "Setting", "dofun_api_host", "http://lyric.example")
            // Only instance fields go into the body; static ones, such as a Kotlin companion
            // reference, are skipped, and isAccessible lets private backing fields be read.
            val fields = body.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
                .associate { it.isAccessible = true; it.name to it.get(body) }
            val request = Request.Builder()
                .setUrl("$host/$path")
                .setMethod("POST")
                .setBody(JsonRequestBody(fields))
                .setCallbackOnMainThread(false)
                .setCallback(object : Callback<String> {
                    override fun onFailure(ex: Exception) {
                        // tryOnError keeps a failure after disposal from reaching the global
                        // RxJava error handler.
                        emitter.tryOnError(ex)
                    }

                    override fun onSuccess(result: String) {
                        try {
                            val json = JSONObject(result)
                            // A null or missing data gives a null value without running the
                            // mapper; data of the wrong shape makes the mapper throw, which the
                            // catch below turns into an error.
                            val value = if (json.isNull("data")) null else data(json.get("data"))
                            emitter.onNext(
                                QuamedexPlayResult(json.getString("code"), json.getBoolean("success"),
                                    json.optString("msg", null), value)
                            )
                            emitter.onComplete()
                        } catch (e: Exception) {
                            emitter.tryOnError(e)
                        }
                    }
                }).build()
            // Disposing the subscription cancels the queued request.
            emitter.setCancellable { request.cancel() }
            RequestProxy.getInstance().enqueue(request)
        }
}
