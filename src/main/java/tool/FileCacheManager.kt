package tool

import java.io.File

/** Deletes cached files and counts the bytes it freed since the last [reset]. */
class FileCacheManager private constructor() {

    @Volatile
    var freedBytes = 0L
        private set

    fun reset() {
        freedBytes = 0
    }

    /** Deletes what is inside [path], and the folder itself when [deleteSelf]. */
    fun delete(path: String, deleteSelf: Boolean) {
        val dir = File(path)
        dir.listFiles()?.forEach {
            freedBytes += it.walkBottomUp().filter { f -> f.isFile }.sumOf { f -> f.length() }
            it.deleteRecursively()
        }
        if (deleteSelf) dir.delete()
    }

    companion object {
        private val instance = FileCacheManager()

        @JvmStatic
        fun getInstance(): FileCacheManager = instance
    }
}
