/*
 * A named list type whose elements are MarketItem values.
 */
package com.galtavex.fengshounongchang2.game.model

class MarketList : ArrayList<MarketItem>()
