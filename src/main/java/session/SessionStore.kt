package session

import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.application.User

/** The signed-in user's session: a user is saved, null drops the app's current one. */
object SessionStore {

    fun update(user: User?) {
        if (user != null) user.remember() else App.instance.clearUser()
    }
}
