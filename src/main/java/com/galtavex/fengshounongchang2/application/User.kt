/*
 * Holds the signed-in account and persists it through Pref as a Rememberable whose key is the
 * class name. update fills every session field, derives userId from the access key, tags crash
 * reports and saves in one step. The fluent setters change fields in memory only and return this
 * for chaining, so remember must still be called to persist them. logout clears the session fields
 * and deletes the stored record, while clearSession alone leaves the record stored.
 */
package com.galtavex.fengshounongchang2.application

import android.view.View
import android.widget.TextView

import common.StringUtils
import com.android.base.helper.Pref
import com.tencent.bugly.crashreport.CrashReport

import observer.CommonParams

import java.util.Locale

class User : Pref.Rememberable {

    override fun rememberKey(): String {
        return User::class.java.name
    }

    override fun remember(): Pref.Rememberable {
        return Pref.save(this)
    }

    companion object {

        fun loadSavedUser(): User = Pref.restore(User::class.java) ?: User()
    }

    var accessKey: String? = null
    var createTime: Long = 0
    var userId: String? = null
    var nickName: String? = null
    var mobile: String? = null
    var photoUrl: String? = null
    /**
     * Defaults to true, so a User that has not been updated counts as restricted.
     */
    var isRestricted: Boolean = true
    var gold = 0f
    var wxCode: String? = null

    fun update(accessKey: String?, mobile: String?, headPortrait: String?, nickName: String?, createTime: Long, isRestricted: Boolean) {
        this.apply {
            // userId is the second "_"-separated part, e.g. "abc_123_x" gives "123"; a non-null
            // key without "_" makes get(1) throw IndexOutOfBoundsException.
            userId = accessKey?.split("_")?.get(1)
            this.nickName = nickName
            this.mobile = mobile
            this.photoUrl = headPortrait
            this.accessKey = accessKey
            this.createTime = createTime
            this.isRestricted = isRestricted

            if (StringUtils.isNotEmpty(userId)) {
                CrashReport.setUserId(userId)
            }

            remember()
        }
    }

    fun logout() {
        clearSession()
        Pref.delete(this)
    }

    fun clearSession() {
        this.apply {
            userId = null
            accessKey = null
            CommonParams.instance.reset()
            photoUrl = null
            nickName = null
            wxCode = null
        }
    }

    fun showInviteCode(tvShare: TextView?): User {
        if (tvShare != null && tvShare.visibility == View.GONE) {
            tvShare.visibility = View.VISIBLE
        }
        if (tvShare != null) {
            tvShare.text = String.format(Locale.CHINA, "邀请码: %s", userId)
        }
        return this
    }

    fun showNickName(titleTV: TextView?): User {
        if (titleTV != null) {
            titleTV.text = nickName
        }
        return this
    }

    fun setAccessKey(accessKey: String?): User {
        this.accessKey = accessKey
        if (StringUtils.isNotEmpty(accessKey))
            // A null or empty key leaves the previous userId in place.
            this.userId = accessKey?.split("_")?.get(1)
        return this
    }

    fun setNickName(nickName: String?): User {
        this.nickName = nickName
        return this
    }

    fun setPhotoUrl(photoUrl: String?): User {
        this.photoUrl = photoUrl
        return this
    }

    fun setWxCode(wxCode: String?): User {
        this.wxCode = wxCode
        return this
    }
}
