package share

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import api.UserApi
import com.galtavex.fengshounongchang2.remote.model.VmShareUrl
import observer.BaseObserver

/** Shares the invite link the server gives through the system share sheet (ACTION_SEND). */
class ShareUtils {

    /** [target] is where the player wants it: "wechat" (a friend) or "moment" (the timeline). */
    fun share(activity: FragmentActivity?, target: String) {
        activity ?: return
        UserApi.getShareUrl().subscribe(object : BaseObserver<VmShareUrl>(null) {
            override fun onSuccess(vm: VmShareUrl) {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, vm.url)
                activity.startActivity(Intent.createChooser(send, if (target == "moment") "分享到朋友圈" else "分享给好友"))
            }
        })
    }

    companion object {
        val instance = ShareUtils()
    }
}
