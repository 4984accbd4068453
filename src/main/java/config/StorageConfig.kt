package config

object StorageConfig {
    /** The app's folder on external storage. */
    const val ROOT_DIR = "fengshounongchang2"
}
