/*
 * Holds a single locked flag that is false unless set.
 */
package com.galtavex.fengshounongchang2.game.model

data class LockResult(val locked: Boolean = false)
