package com.galtavex.fengshounongchang2.remote.model

/** The one-off invite reward: reward (in 1/10000) once friendNum friends are valid. */
data class OnceReward(val friendNum: Int = 0, val reward: Int = 0)
