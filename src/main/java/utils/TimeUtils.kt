/*
 * One shared instance, reached through getInstance, reads today's day of year from a fresh default
 * Calendar.
 */
package utils

import java.util.Calendar

class TimeUtils private constructor() {

    /** Today's day of the year, 1 to 366. */
    fun getDayOfYear(): Int = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

    companion object {
        private val instance = TimeUtils()

        @JvmStatic
        fun getInstance(): TimeUtils = instance
    }
}
