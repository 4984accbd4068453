package com.galtavex.fengshounongchang2.application

import s7.f_2
import util.LogUtil

object RxErrorHandler : f_2<Throwable> {

    override fun accept(throwable: Throwable?) {
        // A null throwable logs a fixed text. A throwable without a message logs null.
        LogUtil.error("RxJava-ErrorHandler", if (throwable != null) throwable.message else "subscriber error")
    }

}
