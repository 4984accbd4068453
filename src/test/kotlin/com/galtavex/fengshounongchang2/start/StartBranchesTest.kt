/*
 * Checks single branches of the start: marketReview with a locked server taking a first install to
 * MarketActivity, a ysdk entry for this channel and version forcing login until needRealName is
 * false, the once-a-day location upload, and how User takes its id from the access key.
 */
package com.galtavex.fengshounongchang2.start

import com.android.base.helper.Pref
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.application.User
import com.galtavex.fengshounongchang2.game.helper.YSDKHelper
import com.galtavex.fengshounongchang2.game.market.MarketAgreement
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The branches the start jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class StartBranchesTest : StartTestBase() {

    @Test
    fun marketReviewWithNewsWinsOverFirstInstall() {
        server.conf.addProperty("marketReview", true)
        // Locked, so the market path asks for no permissions and the test only has to accept the
        // agreement.
        server.locked = true
        val c = launch()
        idle()
        c.get().supportFragmentManager.fragments.filterIsInstance<MarketAgreement>().single()
            .getBinding()!!.agreementBtn.performClick()
        waitFor { server.callsTo("sf/config/check").isNotEmpty() }
        idle(1600)
        assertEquals(".game.market.MarketActivity", nextScreen())
    }

    @Test
    fun ysdkEntryForThisChannelAndVersionForcesLoginUntilRealNameIsDone() {
        savedUser()
        YSDKHelper.logined = true
        // With this entry and needRealName not yet false, a logged-in user is still sent to
        // LoginActivity.
        server.conf.add("ysdk", JsonParser.parseString("""[{"channel":"major","version":"1.0.0"}]"""))
        launch()
        assertEquals(".game.activity.LoginActivity", nextScreen())

        Pref.edit().putBoolean("needRealName", false).apply()
        launch()
        assertEquals("org.cocos2dx.javascript.AppActivity", nextScreen())

        Pref.edit().putBoolean("needRealName", true).apply()
        // needRealName is true again, but the entry now names 1.0.3 and the game opens, so the
        // forced login needs the version to match.
        server.conf.add("ysdk", JsonParser.parseString("""[{"channel":"major","version":"1.0.3"}]"""))
        launch()
        assertEquals("org.cocos2dx.javascript.AppActivity", nextScreen())
    }

    @Test
    fun locationIsUploadedOnceADay() {
        savedUser()
        val splash = launch().get()
        splash.uploadLocation()
        splash.uploadLocation()
        assertEquals(1, server.callsTo("shua-fsnc2/user/location").size)
        splash.uploadInstalledApps()
        val day = Pref.getInt("upload_apps_dayOfYear")
        assertEquals(day, Pref.getInt("lbs_dayOfYear"))
        assertTrue(day > 0)
    }

    @Test
    fun userUpdateTakesTheIdFromTheKeyAndIsRemembered() {
        // From key "k_42_x" the id is the part between the underscores, "42", and loadSavedUser
        // returns it.
        App.currentUser()!!.update("k_42_x", "138", "p.png", "农夫", 5L, false)
        val saved = User.loadSavedUser()
        assertEquals("42", saved.userId)
        assertEquals("农夫", saved.nickName)
        assertFalse(saved.isRestricted)

        val u = User().setAccessKey("k_9_y")
        assertEquals("9", u.userId)
        // A null key clears accessKey but keeps the userId taken from the last key.
        u.setAccessKey(null)
        assertEquals("9", u.userId)
        assertEquals(null, u.accessKey)
    }
}
