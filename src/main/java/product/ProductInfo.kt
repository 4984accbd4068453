/*
 * Returns the fixed app id and product name, plus the installed version name.
 */
package product

import com.galtavex.fengshounongchang2.application.App

/** The product's ids as the server knows them. */
class ProductInfo private constructor() {

    fun appId(): Int = 2

    fun productName(): String = "fsnc2"

    /**
     * A null version name becomes an empty string.
     */
    fun versionName(): String =
        App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionName ?: ""

    companion object {
        private val info = ProductInfo()

        @JvmStatic
        fun instance(): ProductInfo = info
    }
}
