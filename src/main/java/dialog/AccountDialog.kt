/*
 * Shows a logout confirmation. With a null activity nothing is shown, and only the positive button
 * reaches the callback.
 */
package dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import callback.BackCallback

/** The logout dialog: confirming calls back, cancelling only closes it. */
object AccountDialog {

    fun show(activity: FragmentActivity?, callback: BackCallback) {
        activity ?: return
        AlertDialog.Builder(activity)
            .setTitle("退出登录")
            .setMessage("确定退出当前账号吗？")
            .setPositiveButton("退出") { _, _ -> callback.back() }
            .setNegativeButton("取消", null)
            .show()
    }
}
