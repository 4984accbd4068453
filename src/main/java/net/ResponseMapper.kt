package net

import com.android.base.net.BaseResponse
import error.ApiError
import io.reactivex.functions.Function

/** Unwraps the envelope: its data on success (code 0), otherwise an ApiError with code and msg. */
class ResponseMapper<T> : Function<BaseResponse<T>, T & Any> {

    override fun apply(response: BaseResponse<T>): T & Any {
        if (response.code != SUCCESS) throw ApiError(response.code, response.msg)
        return response.data as (T & Any)
    }

    companion object {
        const val SUCCESS = 0
    }
}
