package k4

/** Told when a reward video has been watched to the end, with the ad's ecpm. */
abstract class VideoAdCallback {
    abstract fun videoComplete(ecpm: Int)
}
