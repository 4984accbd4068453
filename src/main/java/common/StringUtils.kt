/*
 * Emptiness checks that treat null the same as a zero-length string.
 */
package common

object StringUtils {
    @JvmStatic
    fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(s: String?): Boolean = !s.isNullOrEmpty()
}
