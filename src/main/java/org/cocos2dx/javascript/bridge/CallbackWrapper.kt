package org.cocos2dx.javascript.bridge

/** Holds the game's callback of one call. */
class CallbackWrapper(val callback: NativeCallCocosBridge.CallbackFunction?)
