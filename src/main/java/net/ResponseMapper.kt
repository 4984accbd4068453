package net

import com.android.base.net.BaseResponse
import com.google.gson.JsonParseException
import error.ApiError
import io.reactivex.functions.Function

/** Unwraps the envelope: its data on success (code 0; none is a parse error), otherwise an ApiError with code and msg. */
class ResponseMapper<T> : Function<BaseResponse<T>, T & Any> {

    override fun apply(response: BaseResponse<T>): T & Any {
        if (response.code != SUCCESS) throw ApiError(response.code, response.msg)
        return response.data ?: throw JsonParseException("a success envelope without data")
    }

    companion object {
        const val SUCCESS = 0
    }
}
