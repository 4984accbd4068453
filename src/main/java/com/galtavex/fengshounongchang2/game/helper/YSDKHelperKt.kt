package com.galtavex.fengshounongchang2.game.helper

/**
 * Shared log tag, also used by UserCallback.
 */
const val TAG = "YSDKHelper"
