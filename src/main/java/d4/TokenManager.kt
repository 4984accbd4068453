package d4

import org.greenrobot.eventbus.EventBus

/** Hands token events (e.g. "TOKEN_EXPIRED") to their subscribers; SplashActivity, or the game's AppActivity once the splash has closed, registers again on it. */
class TokenManager {
    fun handle(code: String) {
        EventBus.getDefault().post(code)
    }

    companion object {
        val instance = TokenManager()
    }
}
