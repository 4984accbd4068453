/*
 * Global RxJava error hook that logs the throwable's message, or a fixed text when the throwable
 * is null.
 */
package com.galtavex.fengshounongchang2.application

import io.reactivex.functions.Consumer
import util.LogUtil

object RxErrorHandler : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        LogUtil.error("RxJava-ErrorHandler", if (throwable != null) throwable.message else "subscriber error")
    }

}
