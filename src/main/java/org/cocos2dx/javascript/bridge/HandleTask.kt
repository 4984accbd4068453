package org.cocos2dx.javascript.bridge

import org.cocos2dx.javascript.AppActivity

/** One call of the game, run on the UI thread. */
class HandleTask(
    private val app: AppActivity,
    private val function: String,
    private val params: Map<String, Any?>?,
    private val callback: NativeCallCocosBridge.CallbackFunction?
) : Runnable {
    override fun run() {
        EventHandler.onHandleInner(app, function, params?.toMutableMap(), callback)
    }
}
