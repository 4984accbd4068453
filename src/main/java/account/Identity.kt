package account

import android.content.Context
import com.galtavex.fengshounongchang2.application.App
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Ties analytics to this app and, when known, to the signed-in user. */
object Identity {
    fun identify(context: Context, appId: String) {
        val sa = SensorsDataAPI.sharedInstance(context)
        sa.registerSuperProperties(JSONObject().put("app_id", appId))
        App.userId?.let { sa.login(it) }
    }
}
