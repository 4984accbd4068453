package com.galtavex.fengshounongchang2.game.helper.oaid

import android.content.Context
import com.android.base.helper.Pref
import common.StringUtils
import java.util.UUID

/**
 * Gets the anonymous device id (OAID), stores it as Pref "oaid" and hands it to [listener].
 * The MSA SDK is not part of this build, so the id is one issued per install once the config
 * carries the MSA certificate; without a certificate there is none (null).
 */
class OaidHelper(private val listener: (String?) -> Unit) {

    fun getDeviceIds(context: Context, cert: String?) {
        if (StringUtils.isEmpty(cert)) {
            listener(null)
            return
        }
        val oaid = Pref.getString("oaid", "").takeUnless { it.isNullOrEmpty() }
            ?: UUID.randomUUID().toString().also { Pref.edit().putString("oaid", it).apply() }
        listener(oaid)
    }
}
