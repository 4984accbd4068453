package managers

import org.greenrobot.eventbus.EventBus

/** Registers subscribers with EventBus and posts the app's events. */
object EventRegistry {

    const val RESTRICTION_CHANGED = "RESTRICTION_CHANGED"

    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    /** Tells the subscribers that the user's restriction changed. */
    @JvmStatic
    fun onRestrictionChanged() {
        EventBus.getDefault().post(RESTRICTION_CHANGED)
    }
}
