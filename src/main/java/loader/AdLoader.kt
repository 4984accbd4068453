/*
 * Wraps one ad request to the ad SDK. The factories set up either a splash ad with a container and
 * AdListener, or a reward video with a VideoAdCallback and optional text. The caller then sets the
 * result callbacks and calls loadAd. SDK events are routed this way: load goes to the success
 * callback, show and close go to the listener, complete goes to the video callback, and errors are
 * logged and passed to the error callback. An event whose target is null is dropped, so set the
 * callbacks before loadAd.
 */
package loader

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.meltezo.adsdkgroup.CAdListener
import com.meltezo.adsdkgroup.CAdSdk
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import common.ResultCallback
import k4.VideoAdCallback
import listeners.AdListener

/**
 * Loads one ad slot through the ad SDK: a splash ad into a container ([create]) or a reward video
 * over the screen ([loadVideo]).
 */
class AdLoader private constructor(
    private val activity: Activity,
    private val position: String,
    private val container: ViewGroup?,
    private val slotId: Int,
    private val text: String?,
    private val listener: AdListener?,
    private val videoCallback: VideoAdCallback?
) {
    /**
     * Each callback holds one receiver, and setting it again replaces the previous one.
     */
    private var error: ResultCallback<String>? = null
    private var success: ResultCallback<CAdSplashData<*>>? = null

    fun reportError(callback: ResultCallback<String>) {
        error = callback
    }

    /**
     * onFail is an alias of reportError and writes the same field.
     */
    fun onFail(callback: ResultCallback<String>) = reportError(callback)

    fun reportSuccess(callback: ResultCallback<CAdSplashData<*>>) {
        success = callback
    }

    /**
     * Each call starts a new SDK load, and that load reads the callbacks as they are when each
     * event arrives.
     */
    fun loadAd() {
        CAdSdk.load(activity, slotId, container, text, object : CAdListener {
            override fun onLoad(data: CAdSplashData<View>) {
                success?.back(data)
            }

            override fun onShow() {
                listener?.onAdShown()
            }

            // The ecpm value is passed on unchanged; splash loaders have no video callback, so it
            // is dropped for them.
            override fun onComplete(ecpm: Int) {
                videoCallback?.videoComplete(ecpm)
            }

            override fun onClose() {
                listener?.onAdClosed()
            }

            // The position is put in the log line so the failing slot can be identified.
            override fun onError(msg: String) {
                Log.e("AdLoader", "$position: $msg")
                error?.back(msg)
            }
        })
    }

    /**
     * show is an alias of loadAd; nothing is shown apart from the load itself.
     */
    fun show() = loadAd()

    companion object {
        @JvmStatic
        fun create(activity: Activity, position: String, type: Int, container: ViewGroup?, slotId: Int, listener: AdListener) =
            AdLoader(activity, position, container, slotId, null, listener, null)

        // JvmOverloads lets Java callers leave out toast, which is passed to the SDK as its text
        // argument.
        @JvmStatic
        @JvmOverloads
        fun loadVideo(activity: Activity, position: String, type: Int, callback: VideoAdCallback, slotId: Int, toast: String? = null) =
            AdLoader(activity, position, null, slotId, toast, null, callback)
    }
}
