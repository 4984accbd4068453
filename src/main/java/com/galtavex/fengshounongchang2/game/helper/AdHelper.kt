/*
 * Decides, per user, when interstitial ("insert") and static ads may be shown by counting skipped
 * chances against thresholds from VmConf. The counts live in Pref under keys suffixed with
 * App.userId. shouldShowInsert and shouldShowStatic cache the current threshold in insertSkip and
 * staticSkip, which insertAdSkip and staticAdSkip use as a cap. A should-show call must therefore
 * come first, or the counters cannot rise above zero. The object also keeps a new-user flag, a
 * video counter and a queue of deferred InsertAd callbacks.
 */
package com.galtavex.fengshounongchang2.game.helper

import ad.InsertAd
import com.android.base.helper.Pref
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.remote.model.VmConf
import api.UrlConfig
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object AdHelper {
    const val KEY_IS_NEW_USER = "isNewUser"

    const val KEY_INSERT_SKIP = "INSERT_SKIP"
    const val KEY_STATIC_SKIP = "STATIC_SKIP"

    /**
     * Cached thresholds stay 0 until read from VmConf, and a 0 cap turns the matching skip method
     * into a no-op.
     */
    private var insertSkip = 0
    private var staticSkip = 0

    private val insertLocker = Any()
    private val staticLocker = ReentrantLock()

    fun shouldShowInsert(): Boolean {
        val conf = VmConf.rememberedNN()
        // 如果不显示插屏广告则不显示
        insertSkip = conf.insertSkipTimes
        if (!conf.showInsertAd) return false
        // Non-release builds never wait for more than 3 skips
        return if (UrlConfig.isNonRelease() && conf.insertSkipTimes > 3) {
            getInsertAdSkip() >= 3
        } else {
            getInsertAdSkip() >= conf.insertSkipTimes
        }
    }

    fun shouldShowStatic(): Boolean {
        // Non-release builds return early, without reading VmConf or updating staticSkip.
        if (UrlConfig.isNonRelease()) return true
        val conf = VmConf.rememberedNN()
        staticSkip = conf.staticSkipTimes
        // A threshold of 0 allows every showing, and a negative one fails the range check and
        // returns false.
        return if (conf.staticSkipTimes == 0) {
            true
        } else if (conf.staticSkipTimes !in 0..Int.MAX_VALUE) {
            false
        } else {
            getStaticAdSkip() >= conf.staticSkipTimes
        }
    }

    fun setNewUser(newUser: Boolean) {
        Pref
            .edit()
            .putBoolean(KEY_IS_NEW_USER, newUser)
            .apply()
    }

    fun isNewUser(): Boolean = Pref.getBoolean(KEY_IS_NEW_USER, true)

    fun insertAdSkip() {
        val skip = getInsertAdSkip()
        val topSkip = skip + 1
        // The counter stops at the cached threshold. With insertSkip 3 and 3 stored, topSkip 4 is
        // over the cap, so nothing is written.
        if (topSkip > insertSkip) return
        setInsertSkip(topSkip)
    }

    fun resetInsertAdSkip() {
        setInsertSkip(0)
    }

    fun staticAdSkip() {
        val skip = getStaticAdSkip()
        val topSkip = skip + 1
        if (topSkip > staticSkip) return
        setStaticSkip(topSkip)
    }

    fun resetStaticAdSkip() {
        setStaticSkip(0)
    }

    /**
     * The user id in the key gives each account its own counter.
     */
    private fun getInsertAdSkip(): Int =
        Pref.getInt("$KEY_INSERT_SKIP-${App.userId}", 0)

    private fun putVideo(value: Int) {
        // Unlike the skip counters, videoCount is not keyed by user.
        Pref.edit().putInt("videoCount", value).apply()
    }

    fun videoCounter() {
        putVideo(getVideoCount() + 1)
    }

    fun resetVideoCounter() {
        putVideo(0)
    }

    fun getVideoCount(): Int {
        return Pref.getInt("videoCount", 0)
    }

    private fun getStaticAdSkip(): Int =
        Pref.getInt("$KEY_STATIC_SKIP-${App.userId}", 0)

    private fun setInsertSkip(skip: Int) {
        val key = "$KEY_INSERT_SKIP-${App.userId}"
        // commit writes synchronously while holding the lock, so concurrent writes to this key are
        // serialized.
        synchronized(insertLocker) {
            Pref
                .edit()
                .putInt(key, skip)
                .commit()
        }
    }

    private fun setStaticSkip(skip: Int) {
        val key = "$KEY_STATIC_SKIP-${App.userId}"
        staticLocker.withLock {
            Pref
                .edit()
                .putInt(key, skip)
                .commit()
        }
    }

    /**
     * Held in memory only, with no locking around add, clear or drain.
     */
    private val insertCacheList = mutableListOf<InsertAd>()

    fun pushInsertCache(insert: InsertAd) {
        insertCacheList.add(insert)
    }

    fun clearInsert() {
        insertCacheList.clear()
    }

    fun delayCallInsert() {
        // Drains oldest first, calling each entry with true and its own data, and leaves the list
        // empty.
        while (insertCacheList.isNotEmpty()) {
            insertCacheList.removeFirstOrNull()?.apply {
                call(true, data())
            }
        }
    }
}
