package config

import api.UrlConfig
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import net.ApiServiceManager

/**
 * Holds the active API environment; a change drops the built network stack so the next service
 * is created against the new base address, and points the analytics at that environment's URL.
 */
class ApiEnvHelper {

    var env: String? = null
        private set

    fun setEnv(env: String?) {
        if (this.env != env) {
            this.env = env
            ApiServiceManager.instance().reset()
            SensorsDataAPI.sharedInstance().setServerUrl(UrlConfig.sensorsServerUrl())
        }
    }

    companion object {
        val instance = ApiEnvHelper()
    }
}
