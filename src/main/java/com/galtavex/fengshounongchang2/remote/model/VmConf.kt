/*
 * App config fields that remember() saves through Pref and rememberedNN() reads back. The ad slot
 * config sits in a companion field apart from the instance, so it is not among the fields
 * remember() hands to Pref.save.
 */
package com.galtavex.fengshounongchang2.remote.model

import com.android.base.helper.Pref

/** The server's app config; the last one is remembered, the ad slots are kept for this run. */
class VmConf : Pref.Rememberable {

    var marketReview: Boolean = false
    var oaidCert: String? = null
    var ysdk: List<Ysdk>? = null
    var onlineReport: Boolean = false
    var androidAdConf: AdConf? = null
    var insertSkipTimes: Int = 0
    var showInsertAd: Boolean = false
    var staticSkipTimes: Int = 0

    class Ysdk(val channel: String? = null, val version: String? = null)

    /** Ad slot ids. */
    class AdConf(val splash: Int? = null, val rewardVideo: Int? = null)

    /**
     * Every instance returns the same key, the class name.
     */
    override fun rememberKey(): String = VmConf::class.java.name

    override fun remember(): Pref.Rememberable = Pref.save(this)

    companion object {
        private var currentAdConf: AdConf? = null

        // Falls back to a fresh VmConf with its defaults when Pref.restore gives null.
        @JvmStatic
        fun rememberedNN(): VmConf = Pref.restore(VmConf::class.java) ?: VmConf()

        @JvmStatic
        fun getAdConf(): AdConf? = currentAdConf

        // It lives only in process memory and starts null on each run until this is called.
        @JvmStatic
        fun setAdConf(adConf: AdConf?) {
            currentAdConf = adConf
        }
    }
}
