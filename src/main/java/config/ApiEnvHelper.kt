package config

import net.ApiServiceManager

/**
 * Holds the active API environment; a change drops the built network stack so the next service
 * is created against the new base address.
 */
class ApiEnvHelper {

    var env: String? = null
        private set

    fun setEnv(env: String?) {
        if (this.env != env) {
            this.env = env
            ApiServiceManager.instance().reset()
        }
    }

    companion object {
        val instance = ApiEnvHelper()
    }
}
