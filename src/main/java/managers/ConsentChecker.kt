package managers

import com.galtavex.fengshounongchang2.game.helper.Helper

/** The install-agreement state: agreed once accepted; blocked until then. */
object ConsentChecker {
    fun isAgreed(): Boolean = Helper.isAgreeInstall()

    fun isBlocked(): Boolean = !isAgreed()
}
