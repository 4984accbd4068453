package com.android.base.net

/** The game server's envelope: a result code, a message and the data. */
class BaseResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
