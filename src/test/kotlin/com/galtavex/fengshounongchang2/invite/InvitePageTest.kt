/*
 * Drives the invite fragments inside AppActivity against a local game server. Fields such as
 * friendCount, income, onceState, friendDiffReward and records decide that server's answers.
 * show() builds a fresh activity, opens a fragment and waits until the cooperation path has been
 * called again and the fragment's disposable is empty. opened() waits until a given class tops the
 * navigator and returns its binding. Because results can arrive after a single idle, waitUntil
 * repeatedly idles the main looper with short real sleeps. Each test then clicks an entry and
 * checks the resulting screen, clipboard, started activity or toast.
 */
package com.galtavex.fengshounongchang2.invite

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.databinding.FragmentFillCodeBinding
import com.galtavex.fengshounongchang2.databinding.FragmentInviteTextBinding
import com.galtavex.fengshounongchang2.databinding.FragmentInviteWithdrawBinding
import com.galtavex.fengshounongchang2.databinding.FragmentInviteWithdrawRecordBinding
import com.galtavex.fengshounongchang2.databinding.OverlayInviteBinding
import com.galtavex.fengshounongchang2.game.fragment.FillCodeFragment
import com.galtavex.fengshounongchang2.game.fragment.FragmentFriends
import com.galtavex.fengshounongchang2.game.fragment.FragmentInviteMoney4
import com.galtavex.fengshounongchang2.game.fragment.FragmentInviteMoney5
import com.galtavex.fengshounongchang2.game.fragment.FragmentProfitDetail
import com.galtavex.fengshounongchang2.game.fragment.FragmentRuler
import com.galtavex.fengshounongchang2.game.fragment.withdraw.FragmentInviteWithdraw
import com.galtavex.fengshounongchang2.game.fragment.withdraw.FragmentWithdrawRecord
import com.galtavex.fengshounongchang2.game.overlay.OverlayInviteRed
import com.galtavex.fengshounongchang2.game.overlay.OverlayQrCode
import com.galtavex.fengshounongchang2.game.overlay.OverlayStep
import com.galtavex.fengshounongchang2.testing.LocalServer
import com.mivono.base.ui.BaseFragment
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.GameServer

/** The invite page in the game's activity, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class InvitePageTest {
    /**
     * Path whose server calls mark a page load; show() and the reward test count calls to it.
     */
    private val COOPER = "shua-fsnc2/invite/cooper"
    private lateinit var server: GameServer
    private lateinit var host: AppActivity

    @Before
    fun setUp() {
        server = LocalServer.start()
        // The copy test expects the code 42 from this key.
        App.currentUser()?.setAccessKey("k_42_t")
        // Defaults for every test: the friends screen shows 2 friends and the profit screen shows
        // 15000.
        server.friendCount = 2
        server.income = 15000
    }

    /**
     * Tries up to 300 rounds of idle, check and 10 ms sleep, about 3 s in all, then fails the
     * test.
     */
    private fun waitUntil(check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun top() = host.navigator().currentFragment()

    @Suppress("UNCHECKED_CAST")
    private fun <B : ViewBinding> opened(cls: Class<*>): B {
        waitUntil { cls.isInstance(top()) }
        return top()!!.getBinding() as B
    }

    private fun <F : BaseFragment<*>> show(fragment: F): F {
        // Counts earlier loads because a test may call show() more than once against the same
        // server, and the wait must see a new call.
        val loads = server.callsTo(COOPER).size
        // A new activity each time, so host, and with it top(), always refer to the latest one.
        host = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        host.open(fragment)
        // the cooperation data was asked for and its observer is done (it leaves the fragment's disposable)
        waitUntil { server.callsTo(COOPER).size > loads && fragment.disposable!!.size() == 0 }
        return fragment
    }

    private fun text(b: FragmentInviteTextBinding) = b.tvContent.text.toString()

    private fun back() {
        // Closes the top fragment and drains the looper so the invite page is on top again before
        // the next click.
        top()!!.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pageLoadsAndEachEntryOpensItsScreen() {
        val page = show(FragmentInviteMoney5())
        val b = page.getBinding()!!
        // Waits for shareUrl too, because the share step below compares against it.
        waitUntil { b.tvCondition.text.isNotEmpty() && page.shareUrl != null }
        // Both condition labels are formatted with 10.
        assertEquals(host.getString(R.string.txt_just_label, 10), b.tvCondition.text.toString())
        assertEquals(host.getString(R.string.txt_only_two_lv, 10), b.tvCondition1.text.toString())

        // Copy puts the code on the clipboard and starts a chooser; the chooser's EXTRA_INTENT
        // carries the share text, which must be the page's shareUrl.
        b.tvCopy.performClick()
        val clip = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("42", clip.primaryClip!!.getItemAt(0).text)
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        val send = shadowOf(host).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(page.shareUrl, send.getStringExtra(Intent.EXTRA_TEXT))

        b.tvFriendsCount.performClick()
        val friends = opened<FragmentInviteTextBinding>(FragmentFriends::class.java)
        // The friends count of 2 set in setUp appears at the start of the text.
        waitUntil { text(friends).startsWith("好友：2人\n") }
        back()
        b.tvMyLevel.performClick()
        assertTrue(text(opened(FragmentRuler::class.java)).isNotEmpty())
        back()
        b.tvIncome.performClick()
        val profit = opened<FragmentInviteTextBinding>(FragmentProfitDetail::class.java)
        // The income of 15000 set in setUp appears as the cumulative profit.
        waitUntil { text(profit).startsWith("累计收益：15000") }
        back()
        b.ivTitleLeft.performClick()
        val qr = opened<OverlayInviteBinding>(OverlayQrCode::class.java)
        // The QR code bitmap is generated 400 pixels wide.
        assertEquals(400, (qr.ivCode.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun goWithdrawShowsTheRecordsEmptyOrFilled() {
        // The record list is checked twice: empty with the server's default records, then with one
        // record added.
        show(FragmentInviteMoney5()).getBinding()!!.clGoWithdraw.performClick()
        val withdraw = opened<FragmentInviteWithdrawBinding>(FragmentInviteWithdraw::class.java)
        withdraw.tvRecords.performClick()
        val empty = opened<FragmentInviteWithdrawRecordBinding>(FragmentWithdrawRecord::class.java)
        waitUntil { empty.tvEmpty.visibility == View.VISIBLE }
        // The record screen's back arrow returns to the withdraw screen.
        empty.toolbar.ivBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top() is FragmentInviteWithdraw)

        // An amount of 150 is shown as "+1.50元", that is 150 / 100 with two decimals.
        server.records.add(mapOf("title" to "提现", "amount" to 150, "createTime" to "2026-01-02"))
        withdraw.tvRecords.performClick()
        val filled = opened<FragmentInviteWithdrawRecordBinding>(FragmentWithdrawRecord::class.java)
        val rv: RecyclerView = filled.rvItems
        waitUntil { rv.adapter!!.itemCount == 1 }
        // Without a measure and layout the RecyclerView has no child views, and getChildAt(0)
        // would be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0)
        rv.layout(0, 0, 720, 1000)
        assertEquals("+1.50元", rv.getChildAt(0).findViewById<TextView>(R.id.price).text.toString())
        assertEquals(View.INVISIBLE, filled.tvEmpty.visibility)
    }

    @Test
    fun stepOverlayOnlyWhenFriendsBroughtAReward() {
        // With no friendDiffReward the invite page stays on top and no step overlay opens.
        show(FragmentInviteMoney5())
        assertTrue(top() is FragmentInviteMoney5)
        // A reward of 5000 from the server appears as 0.5 元 in the overlay text.
        server.friendDiffReward = 5000
        show(FragmentInviteMoney5())
        val step = opened<OverlayInviteBinding>(OverlayStep::class.java)
        assertTrue(step.tvContent.text.startsWith("好友为你带来 0.5 元\n"))
        assertTrue(step.tvContent.text.endsWith("上限：0.3 / 0.1 元"))
    }

    @Test
    fun onceRewardTipsAndProgressFollowTheState() {
        // With the server's default once state, the progress bar and tips are hidden and the first
        // avatar is visible.
        val done = show(FragmentInviteMoney4()).getBinding()!!
        assertEquals(View.INVISIBLE, done.progress.visibility)
        assertEquals(View.INVISIBLE, done.tvTips.visibility)
        assertEquals(View.VISIBLE, done.avatar1.visibility)

        // With onceState 0 and no friends, the tips read 3 friends for 3.0, and progress runs 0 of
        // a maximum of 3 with the first avatar gone.
        server.onceState = 0
        server.friendCount = 0
        val open = show(FragmentInviteMoney4()).getBinding()!!
        assertEquals("3位好友，轻松拿3.0", open.tvTips.text.toString())
        assertEquals(3, open.progress.max)
        assertEquals("0/3", open.tvProgress.text.toString())
        assertEquals(View.GONE, open.avatar1.visibility)
    }

    @Test
    fun onceRewardIsOfferedOnlyWithEnoughFriends() {
        // With the default 2 friends and 3 needed, the toast says 1 more friend (3 − 2) is
        // required.
        server.onceState = 0
        show(FragmentInviteMoney4()).getBinding()!!.clGoTask.performClick()
        assertEquals("1位好友可领取奖励!", ShadowToast.getTextOfLatestToast())

        // With 3 friends the red overlay opens; its OK button reloads the cooperation data and
        // leaves the invite page on top.
        server.friendCount = 3
        show(FragmentInviteMoney4()).getBinding()!!.clGoTask.performClick()
        val red = opened<OverlayInviteBinding>(OverlayInviteRed::class.java)
        val loads = server.callsTo(COOPER).size
        red.btnOk.performClick()
        waitUntil { server.callsTo(COOPER).size > loads }
        assertTrue(top() is FragmentInviteMoney4)
    }

    @Test
    fun fillCodeNeedsACode() {
        // Confirming an empty code only toasts; with "42" entered the fill screen closes back to
        // the invite page.
        show(FragmentInviteMoney4()).getBinding()!!.clFillCode.performClick()
        val fill = opened<FragmentFillCodeBinding>(FillCodeFragment::class.java)
        fill.btnOk.performClick()
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())
        fill.etCode.setText("42")
        fill.btnOk.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top() is FragmentInviteMoney4)
    }
}
