/*
 * Robolectric tests of the base layer: fragment navigation inside MarketActivity, overlays and
 * back handling, User persistence through Pref, SpanUtils styling and BaseAdapter binding. The
 * local server is started first so that the activity's network calls get answers. The navigation
 * tests reach the about screen through the profile tab and then check
 * navigator().currentFragment() after each step.
 */
package com.galtavex.fengshounongchang2.base

import android.graphics.Color
import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.news.NewsCache
import callback.BackCallback
import com.android.base.adapter.BaseAdapter
import com.android.base.helper.Pref
import com.android.base.utils.SpanUtils
import com.android.base.view.Overlay
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.application.User
import com.galtavex.fengshounongchang2.databinding.FragmentMarketAboutBinding
import com.galtavex.fengshounongchang2.game.market.MarketAboutFragment
import com.galtavex.fengshounongchang2.game.market.MarketActivity
import com.galtavex.fengshounongchang2.testing.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseTest {

    @Before
    fun setUp() {
        LocalServer.start()
    }

    /**
     * Advances the main looper clock by ms and runs the tasks that fall due; with the default of 0
     * it runs only those already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The news cache is loaded before the activity is built, so the activity finds it filled.
     */
    private fun market(): MarketActivity {
        NewsCache.load(App.instance)
        // Waits up to 250 rounds of 20 ms, about five seconds, for nyNews, idling the looper each
        // round so a result posted there can land.
        repeat(250) { if (NewsCache.nyNews == null) { Thread.sleep(20); idle() } }
        return Robolectric.buildActivity(MarketActivity::class.java).setup().get().also { idle() }
    }

    /** The profile tab's settings entry opens the about screen through startFragment. */
    private fun openAbout(activity: MarketActivity): MarketAboutFragment {
        // rb5 is the profile tab; a second of idling lets its fragment appear before the settings
        // entry is clicked.
        activity.findViewById<View>(R.id.rb5).performClick()
        idle(1000)
        activity.findViewById<View>(R.id.settingsText).performClick()
        idle()
        return activity.navigator().currentFragment() as MarketAboutFragment
    }

    @Test
    fun openedFragmentShowsInContainerAndBackClosesIt() {
        val activity = market()
        val about = openAbout(activity)
        // The opened fragment's view sits directly in the container identified by containerId.
        assertSame(activity.findViewById(activity.containerId), about.requireView().parent)
        // Back pops the top fragment, leaving the navigator empty and the fragment detached.
        activity.onBackPressed()
        idle()
        assertNull(activity.navigator().currentFragment())
        assertFalse(about.isAdded)
    }

    @Test
    fun backButtonClickReachesOnViewClickAndCloses() {
        val activity = market()
        val about = openAbout(activity)
        (about.getBinding() as FragmentMarketAboutBinding).su.ivBack.performClick()
        idle()
        assertNull(activity.navigator().currentFragment())
    }

    @Test
    fun backGoesToTopFragmentFirstAndOverlaysHoldWhenNotCancelable() {
        val activity = market()
        val about = openAbout(activity)
        // Counts calls to the alert's BackCallback.
        var called = 0
        // setCancelable(false) makes the alert ignore the back key.
        val alert = Overlay.alert("content").setTitle("title").setCancelable(false)
            .setPositiveText("OK").setBackCallback(object : BackCallback {
                override fun back() { called++ }
            })
        alert.show(activity)
        idle()
        assertSame(alert, activity.navigator().currentFragment())
        // Back while the non-cancelable alert is on top leaves it there.
        activity.onBackPressed(); idle()
        assertSame(alert, activity.navigator().currentFragment())
        // button1 is the positive button; pressing it closes the alert, calls the callback once
        // and brings about back to the top.
        alert.requireView().findViewById<View>(android.R.id.button1).performClick()
        idle()
        assertEquals(1, called)
        assertSame(about, activity.navigator().currentFragment())

        // A default alert is cancelable: back removes it without calling any BackCallback.
        val cancelable = Overlay.alert("again")
        activity.open(cancelable); idle()
        activity.onBackPressed(); idle()
        assertFalse(cancelable.isAdded)
        assertEquals(1, called)
        assertSame(about, activity.navigator().currentFragment())
        // navigator().back returns true while it closes a fragment, here about, and false once
        // nothing is left.
        assertTrue(activity.navigator().back()); idle()
        assertFalse(activity.navigator().back())
    }

    @Test
    fun rememberedUserIsRestoredAndLogoutForgetsIt() {
        // remember stores the user in Pref, and loadSavedUser restores it.
        User().setAccessKey("k_42_tok").setNickName("farmer").remember()
        val saved = User.loadSavedUser()
        // The userId comes from the key's middle segment: "k_42_tok" gives "42".
        assertEquals("42", saved.userId)
        assertEquals("k_42_tok", saved.accessKey)
        assertEquals("farmer", saved.nickName)
        // logout removes the stored User, so a later load has a null userId.
        saved.logout()
        assertNull(Pref.restore(User::class.java))
        assertNull(User.loadSavedUser().userId)
    }

    @Test
    fun spanUtilsStylesTheLastAppendedPiece() {
        val tv = TextView(App.instance)
        var clicked = false
        // Each setter styles the piece appended just before it: red and bold on 0–2, size 20 on
        // 2–4, and the click span on 4–6.
        val text = SpanUtils.with(tv).append("ab").setForegroundColor(Color.RED).setBold().append("cd").setFontSize(20, true)
            .append("ef").setClickSpan(Color.BLUE, false, View.OnClickListener { clicked = true }).create()
        assertEquals("abcdef", tv.text.toString())
        val spanned = tv.text as Spanned
        fun range(span: Any) = spanned.getSpanStart(span) to spanned.getSpanEnd(span)
        assertEquals(0 to 2, range(spanned.getSpans(0, 6, ForegroundColorSpan::class.java).single()))
        assertEquals(Typeface.BOLD, spanned.getSpans(0, 6, StyleSpan::class.java).single().style)
        assertEquals(2 to 4, range(spanned.getSpans(0, 6, AbsoluteSizeSpan::class.java).single()))
        val click = spanned.getSpans(0, 6, ClickableSpan::class.java).single()
        assertEquals(4 to 6, range(click))
        click.onClick(tv)
        assertTrue(clicked)
        // create writes the text into the TextView and installs LinkMovementMethod so the click
        // span receives taps.
        assertTrue(tv.movementMethod is LinkMovementMethod)
        assertEquals("abcdef", text.toString())
    }

    @Test
    fun baseAdapterBindsEachItemIntoItsRow() {
        // The adapter inflates item_market_list for each row, and the ItemBinder fills the row's
        // title with the item.
        val adapter = BaseAdapter(R.layout.item_market_list, listOf("first", "second"))
        adapter.setItemBinder(object : BaseAdapter.ItemBinder<String> {
            override fun onBind(holder: BaseAdapter.BaseViewHolder<String>, item: String) {
                holder.setText(R.id.tv_title, item)
            }
        })
        val parent = FrameLayout(App.instance)
        // createViewHolder and bindViewHolder are called by hand, as a RecyclerView would call
        // them, once per position.
        val titles = (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, i) }
                .getView<TextView>(R.id.tv_title).text.toString()
        }
        assertEquals(listOf("first", "second"), titles)
        // A null list counts as empty.
        assertEquals(0, BaseAdapter<String>(R.layout.item_market_list, null).itemCount)
    }
}
