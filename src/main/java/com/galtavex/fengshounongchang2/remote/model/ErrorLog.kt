package com.galtavex.fengshounongchang2.remote.model

import api.ReportApi
import com.galtavex.fengshounongchang2.application.App
import com.google.gson.JsonObject

/** Error logs of the user's flows, forwarded to the log intake. */
object ErrorLog {

    @JvmStatic
    fun uploadTopicUser(topic: String, message: String?) {
        ReportApi.forwardLog(topic, "user", JsonObject().apply {
            addProperty("userId", App.userId)
            addProperty("message", message)
        })
    }
}
