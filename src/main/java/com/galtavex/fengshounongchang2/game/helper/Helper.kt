package com.galtavex.fengshounongchang2.game.helper

import android.os.Bundle
import com.android.base.helper.Pref
import com.galtavex.fengshounongchang2.game.market.MarketWebFragment
import com.mivono.base.ui.BaseActivity
import web.H5Urls

object Helper {
    private const val KEY_AGREE_INSTALL = "agree_install"

    /** True once the install agreement has been accepted. */
    fun isAgreeInstall(): Boolean = Pref.getBoolean(KEY_AGREE_INSTALL, false)

    fun agree() {
        Pref.edit().putBoolean(KEY_AGREE_INSTALL, true).apply()
    }

    /**
     * Compares dotted versions part by part as numbers: 1 if [v1] is newer, -1 if older, 0 if equal.
     * A missing [v2] counts as older.
     */
    fun compareVersion(v1: String, v2: String?): Int {
        if (v2 == null) return 1
        val a = v1.split(".")
        val b = v2.split(".")
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.toIntOrNull() ?: 0
            if (x != y) return if (x > y) 1 else -1
        }
        return 0
    }

    /** Opens the customer-service page in the activity's container. */
    fun startChat(activity: BaseActivity) {
        val page = MarketWebFragment()
        page.arguments = Bundle().apply {
            putString("linkUrl", H5Urls.getUrl("Service.html"))
            putString("title", "在线客服")
        }
        activity.open(page)
    }
}
