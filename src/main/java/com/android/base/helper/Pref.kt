package com.android.base.helper

import android.content.Context
import android.content.SharedPreferences
import com.android.base.application.BaseApp
import util.JsonUtil

/** The app's SharedPreferences, and objects kept in them as JSON under their rememberKey(). */
object Pref {

    /** An object that can be saved with [save] and read back with [restore]. */
    interface Rememberable {
        fun rememberKey(): String
        fun remember(): Rememberable
    }

    private fun prefs(): SharedPreferences =
        BaseApp.instance().getSharedPreferences("pref", Context.MODE_PRIVATE)

    fun edit(): SharedPreferences.Editor = prefs().edit()

    fun getBoolean(key: String, def: Boolean): Boolean = prefs().getBoolean(key, def)

    fun getInt(key: String, def: Int = 0): Int = prefs().getInt(key, def)

    fun getString(key: String, def: String? = null): String? = prefs().getString(key, def)

    fun save(obj: Rememberable): Rememberable {
        edit().putString(obj.rememberKey(), JsonUtil.toJson(obj)).apply()
        return obj
    }

    /** The saved object of [cls], or null when none is saved. */
    fun <T : Rememberable> restore(cls: Class<T>): T? {
        val json = getString(cls.newInstance().rememberKey()) ?: return null
        return JsonUtil.fromJson(json, cls)
    }

    fun delete(obj: Rememberable) {
        edit().remove(obj.rememberKey()).apply()
    }
}
