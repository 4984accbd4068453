/*
 * Turns a runtime permission request into an Observable that emits one Permission result and then
 * completes.
 */
package permissions

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

/** Asks for runtime permissions through the activity and answers with one combined [Permission]. */
class PermissionHelper(private val activity: FragmentActivity) {

    /** granted: all were granted; shouldShowRationale: some denied one may still be asked again. */
    class Permission(val granted: Boolean, val shouldShowRationale: Boolean)

    /**
     * The Observable is cold, so each subscription checks and asks again.
     */
    fun request(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            // If everything is already granted, the answer comes at once and no dialog is shown.
            emitter.onNext(Permission(true, false))
            emitter.onComplete()
            return@create
        }
        /**
         * A unique key per request stops overlapping requests from clashing in the registry.
         */
        val key = "permissions#" + System.nanoTime()
        /**
         * Registering without a lifecycle owner works at any time, but then the registration must
         * be removed by hand.
         */
        val launcher = activity.activityResultRegistry.register(
            key, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            val denied = permissions.filter { result[it] != true }
            emitter.onNext(
                Permission(denied.isEmpty(), denied.any { activity.shouldShowRequestPermissionRationale(it) })
            )
            emitter.onComplete()
        }
        /**
         * This runs on dispose, and also after onComplete, because the emitter disposes itself
         * then.
         */
        emitter.setCancellable { launcher.unregister() }
        launcher.launch(arrayOf(*permissions))
    }
}
