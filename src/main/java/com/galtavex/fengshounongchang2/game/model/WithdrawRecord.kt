package com.galtavex.fengshounongchang2.game.model

/** amount in hundredths. */
data class WithdrawRecord(val title: String? = null, val amount: Int? = null, val createTime: String? = null)
