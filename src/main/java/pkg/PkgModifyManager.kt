package pkg

import com.android.base.helper.Pref
import com.galtavex.fengshounongchang2.application.App
import kotlin.random.Random

/** Per-package settings: the crash-report app id, the A/B bucket of this install and the product the strategy hits. */
class PkgModifyManager private constructor() {

    fun buglyAppId(): String = BUGLY_APP_ID

    /** Puts this install into a stable A/B bucket (0-99) on first start. */
    class Abt {
        fun start() {
            if (Pref.getInt(KEY_BUCKET, -1) < 0) Pref.edit().putInt(KEY_BUCKET, Random.nextInt(100)).apply()
        }
    }

    class Strategy {
        /** The product this package reports as: its package name. */
        fun hitProduct(): String = App.instance.packageName
    }

    companion object {
        private const val BUGLY_APP_ID = "fsnc2"
        private const val KEY_BUCKET = "abt_bucket"
        private val instance = PkgModifyManager()
        private val strategy = Strategy()

        val abt = Abt()

        fun getInstance(): PkgModifyManager = instance

        fun strategy(): Strategy = strategy
    }
}
