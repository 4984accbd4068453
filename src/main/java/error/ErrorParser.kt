package error

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import retrofit2.HttpException
import java.io.IOException

/** Turns any failure of a request into an ApiError with a code and a message. */
object ErrorParser {

    @JvmStatic
    fun parse(e: Throwable): ApiError? = when (e) {
        is ApiError -> e
        is HttpException ->
            if (e.code() == ApiError.TOKEN_EXPIRED) ApiError(ApiError.TOKEN_EXPIRED, "登录已过期，请重新登录")
            else ApiError(e.code(), "服务器错误(${e.code()})")
        is JsonParseException, is IllegalStateException, is MalformedJsonException -> ApiError(ApiError.PARSE, "数据解析错误")
        is IOException -> ApiError(ApiError.NETWORK, "网络异常，请检查网络")
        else -> ApiError(ApiError.UNKNOWN, e.message ?: e.toString())
    }
}
