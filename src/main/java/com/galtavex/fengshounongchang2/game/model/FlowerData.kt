package com.galtavex.fengshounongchang2.game.model

import java.io.Serializable

/** A category's plants (or the stories), read from an asset with Gson; saved to the cache with the result flags. */
class FlowerData : ArrayList<FlowerDataItem>(), Serializable
