/*
 * Invite data with a one-off reward and NewCoopConf limits; onceState defaults to 1, the other
 * numbers to 0.
 */
package com.galtavex.fengshounongchang2.remote.model

/** Invite cooperation data; amounts in 1/10000. */
data class VmProfitModel(
    val validPrenticeDesc: String? = null,
    val friendCount: Int = 0,
    val onceState: Int = 1,
    val onceReward: OnceReward? = null,
    val income: Int = 0,
    val validCondition: Int = 0,
    val newCoopConf: NewCoopConf? = null,
    val friendDiffReward: Int = 0
) {
    data class NewCoopConf(val firstLimit: Int = 0, val secondLimit: Int = 0)
}
