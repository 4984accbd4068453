package util

import java.util.concurrent.Executors

/** Runs work on a small pool of background threads. */
object BackgroundExecutor {
    private val pool = Executors.newFixedThreadPool(2)

    @JvmStatic
    fun execute(work: Runnable) {
        pool.execute(work)
    }

    @JvmStatic
    fun submit(task: BackgroundTask) {
        pool.execute(task)
    }
}
