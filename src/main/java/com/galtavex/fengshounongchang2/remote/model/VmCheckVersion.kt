/*
 * A version-check result whose renderUpgradeOverlay turns it into an upgrade alert.
 */
package com.galtavex.fengshounongchang2.remote.model

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import callback.BackCallback
import com.android.base.view.Overlay
import com.mivono.base.ui.BaseActivity

/** force: -1 up to date, 0 optional upgrade, 1 forced upgrade. */
data class VmCheckVersion(
    val force: Int = -1,
    val version: String? = null,
    val url: String? = null,
    val desc: String? = null
) {
    /**
     * Does nothing unless the activity is a BaseActivity. With force 1 the alert cannot be
     * cancelled, and the positive button opens url in a viewer only when url is non-empty.
     */
    fun renderUpgradeOverlay(activity: FragmentActivity?) {
        if (activity !is BaseActivity) return
        val overlay = Overlay.alert(desc ?: "")
        overlay.setTitle("发现新版本 ${version ?: ""}")
        overlay.setCancelable(force != 1)
        overlay.setPositiveText("立即更新")
        overlay.setBackCallback(object : BackCallback {
            override fun back() {
                if (!url.isNullOrEmpty()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        })
        overlay.show(activity)
    }
}
