/*
 * Tests the plant-guessing game inside MarketActivity. FragmentGame.newInstance takes an asset
 * JSON name, a title and the four grass ids. The player taps five letter views to fill three
 * answer slots. A right answer shows the correct icon, saves progress to a cache file named like
 * the asset and moves to the next plant after a delay. A saved file makes the game resume at the
 * first unsolved plant. setUp empties cacheDir so each test starts without progress, and
 * saveProgress writes progress directly for resume and wrap-around cases.
 */
package com.galtavex.fengshounongchang2.plant

import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentGameBinding
import com.galtavex.fengshounongchang2.game.fragment.check.FragmentCategory
import com.galtavex.fengshounongchang2.game.fragment.check.FragmentGame
import com.galtavex.fengshounongchang2.game.fragment.check.FragmentStory
import com.galtavex.fengshounongchang2.game.fragment.check.FragmentStoryList
import com.galtavex.fengshounongchang2.game.market.MarketActivity
import com.galtavex.fengshounongchang2.game.market.MarketProfileFragment
import com.galtavex.fengshounongchang2.game.model.FlowerData
import com.galtavex.fengshounongchang2.databinding.FragmentStoryBinding
import com.galtavex.fengshounongchang2.databinding.FragmentStoryListBinding
import com.galtavex.fengshounongchang2.testing.LocalServer
import com.google.gson.Gson
import com.mivono.base.ui.BaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.ObjectOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlantGameTest {
    private lateinit var host: MarketActivity
    private val ids = intArrayOf(R.mipmap.grass_0, R.mipmap.grass_1, R.mipmap.grass_2, R.mipmap.grass_3)

    @Before
    fun setUp() {
        LocalServer.start()
        host = Robolectric.buildActivity(MarketActivity::class.java).setup().get()
        idle()
        // Cleared after the activity is built, so no progress file is left from an earlier test.
        host.cacheDir.listFiles()?.forEach { it.delete() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun top() = host.navigator().currentFragment()
    private fun <F : Fragment> show(f: F): F = f.also { host.open(it); idle() }
    /**
     * Reads the same asset the game reads, giving the expected names in their order.
     */
    private fun plants(file: String) =
        Gson().fromJson(host.assets.open(file).reader(), FlowerData::class.java)
    private fun game(file: String = "caoben.json") =
        show(FragmentGame.newInstance(file, "t", ids)).getBinding()!!
    private fun FragmentGameBinding.letters() = listOf(tvGuess1, tvGuess2, tvGuess3, tvGuess4, tvGuess5)
    /**
     * Clicks, for each character, the first letter view showing it; a character with no such view
     * throws.
     */
    private fun FragmentGameBinding.tap(word: String) =
        word.forEach { c -> letters().first { it.text.toString() == c.toString() }.performClick() }
    private fun FragmentGameBinding.answer() = listOf(tvAnswer1, tvAnswer2, tvAnswer3).joinToString("") { it.text }
    /**
     * Robolectric records the resource id a drawable was created from, which identifies the icon
     * shown.
     */
    private fun resOf(d: Drawable?) = shadowOf(d).createdFromResId

    @Test
    fun eachCategoryOpensItsGame() {
        val cat = show(FragmentCategory()).getBinding()!!
        // Each category button opens its own file, passes its own text as the title and shows that
        // file's first plant.
        listOf(cat.grassProjectBtn to "caoben.json", cat.timberProjectBtn to "muben.json",
            cat.succulentProjectBtn to "duorou.json", cat.foliageProjectBtn to "guanye.json").forEach { (btn, file) ->
            btn.performClick(); idle()
            val g = top() as FragmentGame
            assertEquals(file, g.requireArguments().getString("fileName"))
            assertEquals(btn.text.toString(), g.requireArguments().getString("title"))
            assertEquals(plants(file)[0].name, g.getBinding()!!.tvFlower.text.toString())
            g.close(); idle()
        }
    }

    @Test
    fun rightAnswerShowsIconSavesAndResumes() {
        val b = game()
        b.tap("蒲公英")
        // Solving the first plant shows the correct icon and toast. After 1200 ms the second plant
        // is shown, the cache file exists, and reopening the game resumes there.
        assertEquals(R.mipmap.correct_icon, resOf(b.ivResult.drawable))
        assertEquals("恭喜猜对了~", ShadowToast.getTextOfLatestToast())
        b.tap("英") // a second tap during the delay advances only once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        assertEquals("向日葵", b.tvFlower.text.toString())
        assertTrue(File(host.cacheDir, "caoben.json").exists())
        (top() as BaseFragment<*>).close(); idle()
        assertEquals("向日葵", game().tvFlower.text.toString())
    }

    @Test
    fun unreadableCacheFallsBackToTheAssetAndAFailedSaveKeepsPlaying() {
        // Content that cannot be read as saved progress is ignored, so the game starts at the
        // first plant from the asset.
        File(host.cacheDir, "caoben.json").writeText("not saved progress")
        val b = game()
        assertEquals("蒲公英", b.tvFlower.text.toString())
        b.tap("蒲公英")
        // Replacing the file with a directory makes the save fail, yet the game still moves to the
        // next plant.
        File(host.cacheDir, "caoben.json").apply { delete(); mkdir() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        assertEquals("向日葵", b.tvFlower.text.toString())
    }

    @Test
    fun wrongAnswerToastsAndEmptiesSlots() {
        val b = game()
        // The right letters in the wrong order toast, empty the slots and restore the default
        // icon.
        b.tap("公英蒲")
        assertEquals("猜错了~", ShadowToast.getTextOfLatestToast())
        assertEquals("", b.answer())
        assertEquals(R.mipmap.default_smile, resOf(b.ivResult.drawable))
    }

    @Test
    fun nextAndPreviousRefuseUntilSolvedThenWrap() {
        val b = game()
        // Both next and previous refuse while the current plant is unsolved.
        b.nextBtn.performClick(); b.upBtn.performClick()
        assertEquals("请先完成当前关卡", ShadowToast.getTextOfLatestToast())
        assertEquals("蒲公英", b.tvFlower.text.toString())
        (top() as BaseFragment<*>).close(); idle()
        // With every plant solved, previous from the first plant wraps to the last (薰衣草), and next
        // from there wraps back to the first.
        saveProgress(true, true, true, true)
        val w = game()
        w.upBtn.performClick(); assertEquals("薰衣草", w.tvFlower.text.toString())
        w.nextBtn.performClick(); assertEquals("蒲公英", w.tvFlower.text.toString())
    }

    @Test
    fun profileButtonOpensProfile() {
        game().personProfileBtn.performClick(); idle()
        assertTrue(top() is MarketProfileFragment)
    }

    @Test
    fun storyListShowsEveryEntryAndOpensStory() {
        // An unspecified measure and a 5000 px tall layout give every entry a child view, so the
        // whole list can be compared.
        val rv = (show(FragmentStoryList()).getBinding() as FragmentStoryListBinding).recyclerView
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        val stories = plants("story.json")
        assertEquals(stories.map { it.name }, (0 until rv.childCount).map { (rv.getChildAt(it) as TextView).text.toString() })
        // The third entry opens its story, whose title text shows that entry's description.
        rv.getChildAt(2).performClick(); idle()
        val story = top() as FragmentStory
        assertEquals(stories[2].description, (story.getBinding() as FragmentStoryBinding).titleText.text.toString())
        (story.getBinding() as FragmentStoryBinding).toolbar.ivBack.performClick(); idle()
        assertTrue(top() is FragmentStoryList)
    }

    @Test
    fun resumesAtFirstUnsolvedPlant() {
        // Index 2 is the first unsolved plant, so the game opens at 含羞草.
        saveProgress(true, true, false, true)
        assertEquals("含羞草", game().tvFlower.text.toString())
    }

    @Test
    fun fiveDistinctLettersHoldTheNameAndTwoDecoysOfTheCategory() {
        listOf("caoben.json", "muben.json", "duorou.json", "guanye.json").forEach { file ->
            val all = plants(file)
            val b = game(file)
            // single() fails unless each letter view holds exactly one character. The five letters
            // are distinct, include every letter of the first name, and all come from names in the
            // same file.
            val letters = b.letters().map { it.text.single() }
            assertEquals(5, letters.toSet().size)
            assertTrue(letters.containsAll(all[0].name.toList()))
            assertTrue(all.joinToString("") { it.name }.toSet().containsAll(letters))
            (top() as BaseFragment<*>).close(); idle()
        }
    }

    /**
     * Sets one flag per plant in caoben.json by index and writes the list with Java serialization
     * under the asset's name, the file the game reads for progress.
     */
    private fun saveProgress(vararg solved: Boolean) {
        val data = plants("caoben.json")
        data.forEachIndexed { i, item -> item.result = solved[i] }
        ObjectOutputStream(File(host.cacheDir, "caoben.json").outputStream()).use { it.writeObject(data) }
    }
}
