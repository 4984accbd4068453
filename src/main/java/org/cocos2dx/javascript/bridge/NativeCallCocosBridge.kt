package org.cocos2dx.javascript.bridge

import com.galtavex.fengshounongchang2.game.model.ResultCall
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONObject
import util.JsonUtil
import java.lang.ref.WeakReference

/**
 * What the game's JavaScript calls (jsb.reflection.callStaticMethod): a function name, its parameters as a JSON
 * object string and, for callNative, the id the answer goes back to.
 */
object NativeCallCocosBridge {

    /** The running game activity; set by AppActivity. */
    var app: WeakReference<AppActivity>? = null

    @JvmStatic
    fun callNative(function: String, params: String?, callbackId: String?) {
        EventHandler.onHandle(app?.get(), function, parseParams(params),
            if (callbackId.isNullOrEmpty()) null else CallbackFunction(callbackId))
    }

    @JvmStatic
    fun callNativeImmediately(function: String, params: String?): String =
        EventHandler.onHandleImmediately(app?.get(), function, parseParams(params))

    /** Reads the top-level values as org.json gives them, so whole numbers stay Int (or Long), others Double. */
    @JvmStatic
    fun parseParams(params: String?): MutableMap<String, Any?>? {
        if (params.isNullOrBlank()) return null
        val json = JSONObject(params)
        return json.keys().asSequence().associateWithTo(mutableMapOf<String, Any?>()) { key ->
            json.opt(key).takeIf { it != JSONObject.NULL }
        }
    }

    /** Sends an answer to the game's callback with this id. */
    class CallbackFunction(private val callbackId: String) {
        fun callSuccess() = send("{\"result\":\"success\"}")

        fun callFail() = send("{\"result\":\"fail\"}")

        fun callback(result: ResultCall) = send(JsonUtil.toJson(result))

        private fun send(json: String) {
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallback.callback(${JSONObject.quote(callbackId)}, $json)")
        }
    }
}
