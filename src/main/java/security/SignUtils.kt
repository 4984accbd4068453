package security

import java.security.MessageDigest

/** Request signatures: the MD5 hex of the value (and the extra text). */
object SignUtils {

    @JvmStatic
    fun sign(value: Int): String = sign(value, "")

    @JvmStatic
    fun sign(value: Int, extra: String): String =
        MessageDigest.getInstance("MD5").digest("$value:$extra".toByteArray())
            .joinToString("") { "%02x".format(it) }
}
