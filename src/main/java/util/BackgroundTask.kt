package util

/** Work handed to [BackgroundExecutor.submit]. */
abstract class BackgroundTask : Runnable {
    abstract fun execute()

    override fun run() = execute()
}
