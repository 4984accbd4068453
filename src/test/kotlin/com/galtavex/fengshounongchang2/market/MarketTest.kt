/*
 * Tests MarketActivity, whose pager holds six tab pages (home, four category lists and a profile)
 * while other screens are opened on top through the navigator. setUp starts a local game server
 * and loads NewsCache as the splash screen would, waiting until nyNews is present, then builds the
 * activity. Tab pages are looked up by their pager tag, and check() switches tabs by clicking the
 * tab's button. Some behaviour is timed with the wall clock (tap throttling, double back,
 * unregister delay), so those tests mix real sleeps with looper idling. Tests read NewsCache lists
 * to know which titles the pages must show.
 */
package com.galtavex.fengshounongchang2.market

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.news.NewsCache
import com.bumptech.glide.Glide
import com.android.base.view.Overlay
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.databinding.FragmentMarketDetailBinding
import com.galtavex.fengshounongchang2.databinding.FragmentMarketHomeBinding
import com.galtavex.fengshounongchang2.databinding.FragmentMarketMineBinding
import com.galtavex.fengshounongchang2.databinding.FragmentMarketRecyclerBinding
import com.galtavex.fengshounongchang2.game.activity.LoginActivity
import com.galtavex.fengshounongchang2.game.market.MarketAboutFragment
import com.galtavex.fengshounongchang2.game.market.MarketActivity
import com.galtavex.fengshounongchang2.game.market.MarketDetailFragment
import com.galtavex.fengshounongchang2.game.market.MarketHomeFragment
import com.galtavex.fengshounongchang2.game.market.MarketOthersFragment
import com.galtavex.fengshounongchang2.game.market.MarketProfileFragment
import com.galtavex.fengshounongchang2.game.market.MarketUnregisteredFragment
import com.galtavex.fengshounongchang2.game.market.MarketWebFragment
import com.galtavex.fengshounongchang2.game.model.MarketItem
import com.galtavex.fengshounongchang2.testing.LocalServer
import com.mivono.base.ui.BaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import server.GameServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MarketTest {
    private lateinit var server: GameServer
    private lateinit var controller: ActivityController<MarketActivity>
    /**
     * Read through the controller each time, so it is always the controller's current activity.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        server = LocalServer.start()
        // SplashActivity loads the news right before it opens MarketActivity.
        NewsCache.load(App.instance)
        waitFor { NewsCache.nyNews != null }
        controller = Robolectric.buildActivity(MarketActivity::class.java).setup()
        idle()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(cond: () -> Boolean) {
        // Up to 250 rounds of check, 20 ms sleep and idle, about 5 s, then fails.
        repeat(250) { if (cond()) return; Thread.sleep(20); idle() }
        throw AssertionError("condition not met")
    }

    private fun top(): BaseFragment<*>? = activity.navigator().currentFragment()

    /**
     * ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which here is taken
     * to be the position. The page must already exist or !! throws.
     */
    private fun page(position: Int): Fragment = activity.supportFragmentManager.findFragmentByTag("f$position")!!

    @Suppress("UNCHECKED_CAST")
    private fun <B> bindingOf(f: Fragment) = (f as BaseFragment<*>).getBinding() as B

    /**
     * Idles a full second so the tab switch settles before the pager position is asserted.
     */
    private fun check(id: Int, position: Int): Fragment {
        activity.findViewById<View>(id).performClick()
        idle(1000)
        assertEquals(position, activity.binding!!.viewPager.currentItem)
        return page(position)
    }

    private fun home(): FragmentMarketHomeBinding = bindingOf(page(0))

    private fun profile(): FragmentMarketMineBinding = bindingOf(check(R.id.rb5, 5))

    private fun openDetail(item: MarketItem): FragmentMarketDetailBinding {
        // The detail fragment reads its item from the "keyEntity" argument.
        activity.open(MarketDetailFragment().apply { arguments = Bundle().apply { putParcelable("keyEntity", item) } })
        idle()
        return bindingOf(top()!!)
    }

    /** Binds every row of the home list into a fresh holder and reads its title. */
    private fun rowTitles(b: FragmentMarketHomeBinding) = b.dataRv.adapter!!.let { a ->
        (0 until a.itemCount).map { i ->
            val holder = a.createViewHolder(b.dataRv, 0).also { a.bindViewHolder(it, i) }
            holder.itemView.findViewById<TextView>(R.id.tv_title).text.toString()
        }
    }

    @Test
    fun tabsShowHomeCategoriesAndProfile() {
        val b = home()
        assertEquals(View.VISIBLE, b.bannerView.visibility)
        // The home page shows 3 banner items and 24 list rows (8 from each of three lists, as a
        // later test checks).
        assertEquals(3, b.bannerView.adapter.realCount)
        assertEquals(24, b.dataRv.adapter!!.itemCount)
        activity.supportFragmentManager.run { beginTransaction().detach(page(0)).commitNow(); beginTransaction().attach(page(0)).commitNow() }
        assertEquals(3, home().bannerView.adapter.realCount) // a new view of the page builds the banner afresh
        // Swiping is off, so pages change only through the tab buttons.
        assertFalse(activity.binding!!.viewPager.isUserInputEnabled)
        val titles = mapOf(R.id.rb1 to "农机", R.id.rb2 to "农药", R.id.rb3 to "肥料", R.id.rb4 to "农资")
        // Entry i maps to pager position i + 1. Only the pesticide list (rb2) uses rows with a
        // third thumbnail.
        titles.entries.forEachIndexed { i, (id, title) ->
            val list: FragmentMarketRecyclerBinding = bindingOf(check(id, i + 1))
            assertEquals(title, list.actionBar.tvTitle.text.toString())
            val row = list.dataRv.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals(id == R.id.rb2, row.findViewById<View>(R.id.img_thumb_3) != null)
        }
        assertTrue(check(R.id.rb5, 5) is MarketProfileFragment)
        assertTrue(check(R.id.rb0, 0) is MarketHomeFragment)
    }

    @Test
    fun tabPagesShowNoBackArrow() {
        // Collects the action bars of all six tab pages; the back arrow may be INVISIBLE or GONE,
        // but never VISIBLE.
        val bars = listOf(home().actionBar) + listOf(R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4)
            .mapIndexed { i, id -> bindingOf<FragmentMarketRecyclerBinding>(check(id, i + 1)).actionBar }
        (bars + profile().actionBar).forEach { assertNotEquals(View.VISIBLE, it.ivBack.visibility) }
    }

    @Test
    fun rowOpensDetailWithPhotoSaveAndBack() {
        // Cleared so the hint asserted below can only come from this opening.
        ShadowToast.reset()
        val row = home().dataRv.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        idle()
        val d: FragmentMarketDetailBinding = bindingOf(top()!!)
        assertEquals(row.findViewById<TextView>(R.id.tv_title).text.toString(), d.toolbar.title.toString())
        // The article's HTML is rendered, so no raw "<p>" tags are left in the text.
        assertFalse(d.tvContent.text.contains("<p>"))
        assertTrue(d.tvContent.text.isNotEmpty())
        assertEquals("点击可查看大图哦~", ShadowToast.getTextOfLatestToast())

        d.coverIv.performClick()
        idle()
        assertEquals(View.VISIBLE, d.relativeLayout.visibility)
        // Clearing Glide stops a pending load from replacing the 8x8 bitmap set next, which gives
        // the save something to write.
        Glide.with(activity).clear(d.photoView)
        d.photoView.setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        d.photoView.performLongClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.saveToAlbum).performClick()
        idle()
        assertFalse(popup.isShowing)
        // Saving inserts a JPEG into the external images collection, closes the popup and toasts.
        val saved = shadowOf(activity.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("image/jpeg", saved.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())

        // The first back only hides the large photo and keeps the detail open; the second closes
        // it, leaving no fragment on top.
        activity.onBackPressed(); idle()
        assertEquals(View.INVISIBLE, d.relativeLayout.visibility)
        assertTrue(top() is MarketDetailFragment)
        activity.onBackPressed(); idle()
        assertNull(top())
    }

    @Test
    fun aboutShowsVersionAndOpensAgreementAndPrivacy() {
        profile().tvMySet.performClick()
        idle()
        val about = top() as MarketAboutFragment
        val b = about.getBinding()!!
        assertEquals("当前版本:1.0.2", b.tvAppVersion.text.toString())
        // The first clickable span opens the agreement and the second the privacy policy, in that
        // order.
        val spans = (b.textView9.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        listOf("用户协议" to "Agreement.html", "隐私政策" to "Privacy.html").forEachIndexed { i, (title, page) ->
            Thread.sleep(550) // taps closer than 500 ms (wall clock) are dropped
            spans[i].onClick(b.textView9)
            idle()
            val web = top() as MarketWebFragment
            assertEquals(title, web.getBinding()!!.toolbar.tvTitle.text.toString())
            assertTrue(shadowOf(web.getBinding()!!.webView).lastLoadedUrl.endsWith(page))
            web.getBinding()!!.toolbar.ivBack.performClick()
            idle()
            assertTrue(top() is MarketAboutFragment)
        }
        // The about page's back arrow closes it, leaving no fragment on top.
        b.su.ivBack.performClick()
        idle()
        assertNull(top())
    }

    @Test
    fun profileEntriesDoTheirJobs() {
        val b = profile()
        // Waits until the profile shows the id of the last account the server created.
        waitFor { server.accounts.isNotEmpty() && b.usernameTv.text.toString() == server.accounts.last().id.toString() }
        // After the QQ number changes on the server, a pause and resume makes the profile load it
        // again.
        server.accounts.forEach { it.qqCode = "10086" }
        App.currentUser()!!.wxCode = "wx"
        controller.pause().resume()
        waitFor { b.tvMyOrder.text.toString() == "10086" }
        assertEquals(View.VISIBLE, b.tvMySet.visibility)

        // The account entry copies the QQ number and confirms it with a toast.
        b.tvMyAccount.performClick()
        val clip = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("10086", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("官方QQ号已复制", ShadowToast.getTextOfLatestToast())

        // Each of these entries opens a web page ending with the given file; back returns to the
        // profile.
        val pages = listOf(b.gridniTv to "Service.html", b.gridmail to "Privacy.html", b.levelIv to "Agreement.html")
        for ((view, url) in pages) {
            view.performClick(); idle()
            val web = top() as MarketWebFragment
            assertTrue(shadowOf(web.getBinding()!!.webView).lastLoadedUrl.endsWith(url))
            activity.onBackPressed(); idle()
        }
        b.tvMySet.performClick(); idle()
        assertTrue(top() is MarketAboutFragment)
        activity.onBackPressed(); idle()
        b.tvMySub.performClick(); idle()
        assertTrue(top() is MarketUnregisteredFragment)
        activity.onBackPressed(); idle()

        // Up to date, the update entry only toasts; once the server reports 9.9.9, an overlay
        // opens.
        b.tvMyCar.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "已经是最新版本！" }
        server.latestVersion = "9.9.9"
        b.tvMyCar.performClick()
        waitFor { top() is Overlay }
        activity.onBackPressed(); idle()

        // This entry shows exactly one toast and nothing else is checked.
        val toasts = ShadowToast.shownToastCount()
        b.gridguanzhuTv.performClick()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())

        // Confirming the dialog clears the user and starts LoginActivity with re_login true. With
        // no user, the icon goes straight to LoginActivity.
        b.iconIv.performClick(); idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        assertNull(App.currentUser())
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("re_login", false))
        b.iconIv.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun unregisterClearsUserAndEndsAppAfterDelay() {
        App.currentUser()!!.setAccessKey("k_1_abc")
        // Cleared so wasKilled only reflects this test.
        ShadowProcess.clearKilledProcesses()
        App.currentUser()!!.wxCode = "wx"
        profile().tvMySub.performClick(); idle()
        val unreg = top() as MarketUnregisteredFragment
        // The access key is cleared at once, while the process is killed after a delay between
        // 1400 ms and 1600 ms of looper time.
        unreg.getBinding()!!.actionText.performClick()
        assertNull(App.currentUser()!!.accessKey)
        idle(1400)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        idle(200)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun backClosesPageThenNeedsTwoPressesWithin800ms() {
        // Back first closes the opened detail; only then does the double-press rule apply.
        openDetail(NewsCache.nyNews!![0])
        activity.onBackPressed(); idle()
        assertNull(top())
        ShadowToast.reset()
        // The activity times the presses with the wall clock.
        activity.onBackPressed(); idle()
        assertEquals("再点一次，返回桌面", ShadowToast.getTextOfLatestToast())
        // After more than 800 ms the next press counts as a first press again and only toasts; a
        // press right after it finishes the activity.
        Thread.sleep(850)
        activity.onBackPressed(); idle()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bannerAndListTagsPickTheirItems() {
        val b = home()
        // Banner item 1 is njjNews[3].
        val banner = b.bannerView.adapter.getData(1) as MarketItem
        assertEquals(NewsCache.njjNews!![3].title, banner.title)
        val row = b.dataRv.findViewHolderForAdapterPosition(1)!!.itemView
        // List rows carry their position plus 3 as tag, so row 1 has tag 4. onViewClick with tag 1
        // opens banner item 1.
        assertEquals(1 + 3, row.tag)
        (page(0) as MarketHomeFragment).onViewClick(View(activity).apply { tag = 1 })
        idle()
        assertEquals(banner.title, bindingOf<FragmentMarketDetailBinding>(top()!!).toolbar.title.toString())
        activity.onBackPressed(); idle()
        row.performClick(); idle()
        assertEquals(row.findViewById<TextView>(R.id.tv_title).text, bindingOf<FragmentMarketDetailBinding>(top()!!).toolbar.title)
    }

    @Test
    fun categoriesMapToTheirLists() {
        // The flag argument picks the list: 1 nj, 2 njj, 3 fl, 4 ny.
        val lists = mapOf(1 to NewsCache.njNews!!, 2 to NewsCache.njjNews!!, 3 to NewsCache.flNews!!, 4 to NewsCache.nyNews!!)
        for ((flag, list) in lists) {
            activity.open(MarketOthersFragment().apply { arguments = Bundle().apply { putInt("flag", flag) } })
            idle()
            val b: FragmentMarketRecyclerBinding = bindingOf(top()!!)
            assertEquals(list.size, b.dataRv.adapter!!.itemCount)
            val row = b.dataRv.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals(list[0].title, row.findViewById<TextView>(R.id.tv_title).text.toString())
            row.performClick(); idle()
            assertEquals(list[0].title, bindingOf<FragmentMarketDetailBinding>(top()!!).toolbar.title.toString())
            // Two backs close the detail and then the list, leaving the next flag to open from the
            // same state.
            activity.onBackPressed(); idle()
            activity.onBackPressed(); idle()
        }
    }

    @Test
    fun homeSamplesEightRowsFromEachOfThreeLists() {
        // All 24 titles are distinct, with 8 from each of nj, fl and ny; the njj list that feeds
        // the banner supplies none.
        val titles = rowTitles(home())
        assertEquals(24, titles.toSet().size)
        for (list in listOf(NewsCache.njNews!!, NewsCache.flNews!!, NewsCache.nyNews!!)) {
            assertEquals(8, titles.count { t -> list.any { it.title == t } })
        }
        assertTrue(titles.none { t -> NewsCache.njjNews!!.any { it.title == t } })
    }

    @Test
    fun tipShowsOnFirstFifthAndNinthOpen() {
        // Opens a detail nine times, resetting toasts before each; the hint appears on opens 1, 5
        // and 9, every fourth open after the first.
        val shown = (1..9).filter {
            ShadowToast.reset()
            openDetail(NewsCache.njNews!![0])
            activity.onBackPressed(); idle()
            ShadowToast.getTextOfLatestToast() == "点击可查看大图哦~"
        }
        assertEquals(listOf(1, 5, 9), shown)
    }
}
