/*
 * Checks three host rules under Robolectric: how often AdHelper lets insert and static ads show,
 * RealNameHelper's age checks on boundary birth dates, and the value types
 * NativeCallCocosBridge.parseParams keeps. Each ad case stores a VmConf through conf, which also
 * zeroes both skip counters. It then asks shouldShow a number of times, counting a skip after
 * every "no", so the list of answers shows how many skips a rule waits for. The API environment
 * set through UrlConfig is global, so a teardown puts it back to production after every test.
 */
package com.galtavex.fengshounongchang2.host

import api.UrlConfig
import com.galtavex.fengshounongchang2.game.helper.AdHelper
import com.galtavex.fengshounongchang2.game.helper.RealNameHelper
import com.galtavex.fengshounongchang2.remote.model.VmConf
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HostRulesTest {

    /**
     * Restores production after each test, because one test switches to "local:1" and
     * staticSkipRules sets no environment and relies on this default.
     */
    @After
    fun backToDefault() = UrlConfig.setApiEnv(UrlConfig.PRODUCTION)

    /**
     * Passes the built config to remember() and then zeroes both skip counters, so every case
     * counts skips from zero under the new settings.
     */
    private fun conf(block: VmConf.() -> Unit) {
        VmConf().apply(block).remember()
        AdHelper.resetInsertAdSkip()
        AdHelper.resetStaticAdSkip()
    }

    /** The answers of shouldShow with a skip counted after each "no". */
    private fun insertAnswers(n: Int) = (1..n).map { AdHelper.shouldShowInsert().also { show -> if (!show) AdHelper.insertAdSkip() } }
    /**
     * Works like insertAnswers for static ads: it counts a static skip only after a false answer.
     */
    private fun staticAnswers(n: Int) = (1..n).map { AdHelper.shouldShowStatic().also { show -> if (!show) AdHelper.staticAdSkip() } }

    @Test
    fun insertShowsAfterTheConfiguredSkipsAndTheCounterStopsAtTheCap() {
        // Set explicitly because the insert rule behaves differently outside production, as the
        // next test shows.
        UrlConfig.setApiEnv(UrlConfig.PRODUCTION)
        conf { showInsertAd = true; insertSkipTimes = 2 }
        // With insertSkipTimes = 2, the first two calls refuse and count skips 1 and 2. The third
        // call sees two skips and shows, and so does the fourth, since a true answer counts no
        // skip.
        assertEquals(listOf(false, false, true, true), insertAnswers(4))
        // One more skip followed by a reset drops the count back to zero, so the next call refuses
        // again.
        AdHelper.insertAdSkip()
        AdHelper.resetInsertAdSkip()
        assertFalse(AdHelper.shouldShowInsert())
        // With showInsertAd off, no call shows, even though the skip requirement is 0.
        conf { showInsertAd = false; insertSkipTimes = 0 }
        assertEquals(listOf(false, false), insertAnswers(2))
    }

    @Test
    fun nonReleaseInsertWaitsAtMostThreeSkipsAndStaticAlwaysShows() {
        UrlConfig.setApiEnv("local:1")
        conf { showInsertAd = true; insertSkipTimes = 8; staticSkipTimes = 5 }
        // Outside production the configured 8 skips are held to at most 3: three refusals, then a
        // show.
        assertEquals(listOf(false, false, false, true), insertAnswers(4))
        // Outside production static ads show at once, whatever staticSkipTimes is.
        assertEquals(listOf(true, true), staticAnswers(2))
    }

    @Test
    fun staticSkipRules() {
        // staticSkipTimes 0 shows every time, -1 never shows, and 2 gives two refusals before the
        // first show.
        conf { staticSkipTimes = 0 }
        assertEquals(listOf(true, true), staticAnswers(2))
        conf { staticSkipTimes = -1 }
        assertEquals(listOf(false, false), staticAnswers(2))
        conf { staticSkipTimes = 2 }
        assertEquals(listOf(false, false, true), staticAnswers(3))
    }

    /**
     * Builds a yyyyMMdd birth date that many years and days before today. A negative day count
     * moves it later: daysAgo(18, -1) is someone who turns 18 tomorrow. Locale.US keeps the digits
     * ASCII.
     */
    private fun daysAgo(years: Int, days: Int): String = Calendar.getInstance().run {
        add(Calendar.YEAR, -years)
        add(Calendar.DATE, -days)
        SimpleDateFormat("yyyyMMdd", Locale.US).format(time)
    }

    @Test
    fun ageChecksOnEdgeDates() {
        // Someone born exactly 18 years ago passes, and someone one day younger does not.
        assertTrue(RealNameHelper.ageGreatThan18(daysAgo(18, 0)))
        assertFalse(RealNameHelper.ageGreatThan18(daysAgo(18, -1)))
        // Someone born 8 years ago less one day is still 7, so they count as at most 8. Someone
        // born 8 years and one day ago does not count.
        assertTrue(RealNameHelper.ageLessThanOrEquals8(daysAgo(8, -1)))
        assertFalse(RealNameHelper.ageLessThanOrEquals8(daysAgo(8, 1)))
        // A seven-digit date and a date containing a letter are both rejected rather than parsed.
        assertFalse(RealNameHelper.ageGreatThan18("1990010"))
        assertFalse(RealNameHelper.ageGreatThan18("19900a01"))
    }

    @Test
    fun bridgeParametersKeepTheirJsonTypes() {
        // Each JSON number keeps a matching type: 7 is an Int, 0.5 a Double, and 12345678901 a
        // Long because it is beyond Int range. A JSON null leaves its key present with a null
        // value.
        val params = NativeCallCocosBridge.parseParams("""{"taskId":7,"rate":0.5,"big":12345678901,"name":"x","none":null}""")!!
        assertEquals(7, params["taskId"])
        assertEquals(0.5, params["rate"])
        assertEquals(12345678901L, params["big"])
        assertEquals("x", params["name"])
        assertTrue(params.containsKey("none"))
        assertNull(params["none"])
        // An empty string gives null rather than an empty map.
        assertNull(NativeCallCocosBridge.parseParams(""))
    }
}
