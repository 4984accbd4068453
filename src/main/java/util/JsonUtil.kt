package util

import com.google.gson.Gson

object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    /** The object [json] describes, or null when it is empty or not valid JSON. */
    @JvmStatic
    fun <T> fromJson(json: String, cls: Class<T>): T? =
        try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            LogUtil.error("JsonUtil", e.message)
            null
        }
}
