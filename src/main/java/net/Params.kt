package net

import product.ProductInfo

/** Query fields of a request; instance() starts with the product's fields, initPure() empty. */
class Params private constructor() {

    private val map = LinkedHashMap<String, Any>()

    /** A null value is left out. */
    fun put(key: String, value: Any?): Params {
        if (value != null) map[key] = value
        return this
    }

    fun params(): Map<String, Any> = map

    companion object {
        @JvmStatic
        fun instance(): Params = Params()
            .put("appId", ProductInfo.instance().appId())
            .put("product", ProductInfo.instance().productName())

        @JvmStatic
        fun initPure(): Params = Params()
    }
}
