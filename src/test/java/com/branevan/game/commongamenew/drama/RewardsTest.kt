/*
 * Tests the drama screen's rewards: notification red packets, coin and level fly animations, user
 * state from the server, withdrawals, wechat binding and the new-user ad. Requests reach a
 * MockWebServer that answers with the current answer and keeps each body in bodies, while each
 * SdkFacade event is reduced to one string in events. screen() opens DramaDetailActivity and waits
 * for its startup answers through sync(), and reset() restores the UserConfig, AppConfig,
 * notification and ad settings the tests change.
 */
package com.branevan.game.commongamenew.drama

import android.animation.AnimatorSet
import android.app.AlertDialog
import android.content.Intent
import android.graphics.PointF
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.idleUntil
import com.branevan.game.commongamenew.activity.BidSplashActivity
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.activity.DramaDetailActivity
import com.branevan.game.commongamenew.drama.config.*
import com.branevan.game.commongamenew.drama.data.*
import com.branevan.game.commongamenew.drama.dialog.*
import com.branevan.game.commongamenew.drama.helper.*
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import com.ju.lang.ad.JuLangAd
import okhttp3.mockwebserver.*
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import unnamed.SdkFacade
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private var answer = "{}"
    private val bodies = mutableListOf<String>()
    private val events = mutableListOf<String>()
    /**
     * A paramConfigMap that puts the view model on its new-user path, as newUserCanSign shows
     * below.
     */
    private val newUser = mapOf("" to UserConfig.ParamConfig(2, listOf("A", "B")))

    @Before fun start() {
        server.dispatcher = object : Dispatcher() {
            // Every request gets the same answer whatever its path.
            override fun dispatch(r: RecordedRequest) = MockResponse().setBody(answer).also { bodies += r.body.readUtf8() }
        }
        RequestNetData.serverUrl = server.url("/").toString()
        SdkFacade.setEnabled(app, true)
        // Keeps the push property when present, else the event name; getString runs first either
        // way, so an event without an event property throws here.
        SdkFacade.setEventListener { events += it.getJSONObject("properties").run { optString("push", getString("event")) } }
    }

    @After fun reset() {
        server.shutdown()
        SdkFacade.setEnabled(app, false)
        SdkFacade.setEventListener(null)
        UserConfig.apply { level = 1; moneyRemain = 0; isWechatBind = false; paramConfigMap = null; newRedEnvelopeConfig = null; withdrawList.clear() }
        AppConfig.NEW_USER_NOT_SHOW_REWARD_DIALOG = false
        NotificationConfig.CLICK_NOTICE_SHOW_RED_PACKET_VALUE = true
        JuLangAd.fillEcpm = 100
    }

    private fun screen(intent: Intent = Intent()) = Robolectric.buildActivity(DramaDetailActivity::class.java, intent).setup().get().also { sync() }
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun level(s: DramaDetailActivity) = s.findViewById<TextView>(R.id.tv_level).text.toString()
    /**
     * Any dialog, not only AlertDialogs, so custom dialogs such as LevelUpgradeDialog can be
     * matched.
     */
    private val dialog get() = ShadowDialog.getLatestDialog()

    /** Waits for the answers to all requests posted so far. */
    private fun sync() {
        var done = false
        // An empty request serves as a probe; its callback runs on the main looper that idleUntil
        // idles.
        RequestNetData.postRequest(JSONObject(), object : DataCallback { override fun callback(j: JSONObject) { done = true } })
        idleUntil { done }
    }

    @Test fun noticeRedPacket_rewardUnreadable_statusAndDataShareHiddenKey() {
        val push = Intent().putExtra("", "")
        // A plain intent gives false and never calls back; with the notice flag off a push intent
        // gives true and calls back with false.
        assertFalse(NoticeShowRedPacketHelper.checkShowRedPacket(Intent()) { fail() })
        NotificationConfig.CLICK_NOTICE_SHOW_RED_PACKET_VALUE = false
        var shown: Boolean? = null
        assertTrue(NoticeShowRedPacketHelper.checkShowRedPacket(push) { shown = it })
        assertEquals(false, shown)
        NotificationConfig.CLICK_NOTICE_SHOW_RED_PACKET_VALUE = true
        answer = """{"":"{\"data\":{\"point\":5}}"}"""
        val s = screen(push)
        UserConfig.level = 2
        // After 6200 ms of looper time the label shows level 2 and a LevelUpgradeDialog is up.
        idle(6200)
        assertEquals("Level 2", level(s))
        assertTrue(dialog is LevelUpgradeDialog)
        sync()
        // The exact body pins what was posted, while moneyRemain stays 0 because the reward in the
        // answer can't be read.
        assertTrue("""{"":{"":13}}""" in bodies)
        assertEquals(0, UserConfig.moneyRemain)
        // After the screen has handled the push, the check gives true without calling back.
        assertTrue(NoticeShowRedPacketHelper.checkShowRedPacket(push) { fail() })
        // Clearing local_data and installing the new-user map with no ad fill makes the next push
        // screen show an AlertDialog.
        app.getSharedPreferences("local_data", 0).edit().clear().commit()
        UserConfig.paramConfigMap = newUser
        JuLangAd.fillEcpm = null
        screen(push)
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(0)
        // Five events in this order, compared by their last four characters only.
        assertEquals(listOf("", "neXP", "", "neXP", "kf30"), events.map { it.takeLast(4) })
    }

    @Test fun flySets_staggeredPathScaleAlpha_soundMoney_upgradeOnce() {
        var coin: android.media.MediaPlayer? = null
        // Every media source gets media info so players can be created, and the listener keeps the
        // last one, the coin sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { mp, _ -> coin = mp }
        val s = screen()
        // With the choreographer paused, animation frames follow the looper clock that idle()
        // advances.
        ShadowChoreographer.setPaused(true)
        val views = s.mRewardFlyViewList
        var calls = ""
        FlyAnimHelper.playRewardAnim({ calls += "s"; NoticeShowRedPacketHelper.playCoinSound(s) }, { calls += "m" },
            views, mutableListOf(), AnimatorSet(), PointF(0f, 0f), PointF(100f, 200f), 5)
        idle(15)
        idle(300)
        // After 315 ms the start callback has run once and the end callback not yet.
        assertEquals("s", calls)
        val fly = { i: Int -> views[i].run { floatArrayOf(x, y, scaleX, alpha) } }
        // On the path from (0, 0) to (100, 200), view 0 is halfway while view 1 is at 14.64% and
        // view 3 hasn't moved and is still transparent, so the views start one after another.
        assertArrayEquals(floatArrayOf(50f, 100f, 1.25f, 1f), fly(0), 0.01f)
        assertArrayEquals(floatArrayOf(14.64f, 29.29f, 1.43f, 1f), fly(1), 0.01f)
        assertArrayEquals(floatArrayOf(0f, 0f, 1f, 0f), fly(3), 0f)
        idle(800)
        // After 800 ms more the end callback has run, view 3 sits faded out at the end point and
        // the coin player has been released.
        assertEquals("sm", calls)
        assertArrayEquals(floatArrayOf(100f, 200f, 1f, 0f), fly(3), 0f)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(coin).state)
        ShadowChoreographer.setPaused(false)
        // Level 1, then level 3 twice: each run calls back, the stored level ends at 3 and just
        // one LevelUpgradeDialog is shown.
        for (l in listOf(1, 3, 3)) {
            UserConfig.level = l
            FlyAnimHelper.playLevelAnim({ calls += "l" }, s.mLevelFlyViewList, mutableListOf(), AnimatorSet(),
                PointF(0f, 0f), PointF(100f, 200f), s)
            idle(1100)
        }
        assertEquals("smlll3", calls + LocalDataManager.getUserLevel())
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is LevelUpgradeDialog })
    }

    @Test fun userStateAnswer_showsLevelAndMoney_startsNewUserReward() {
        // The answer carries level 3, 50 coins and a red envelope config; the screen shows both
        // values and opens a CountdownRedPacketDialog.
        answer = """{"JAEDJA==":200,"JQEDOA==":{"data":{"level":3,"moneyRemain":50,"newRedEnvelopeConfig":{}}}}"""
        val s = screen()
        assertEquals("Level 3 | Coins 50", level(s) + " | " + s.findViewById<TextView>(R.id.tv_money).text)
        assertTrue(dialog is CountdownRedPacketDialog)
    }

    @Test fun trackedEventReachesTheServer() {
        SensorHelper.trackNewUserRed("shown")
        // The flush sends the event at once, so its name is in a body without idling.
        SdkFacade.flushAll()
        assertTrue(bodies.any { "new_user_red" in it })
    }

    @Test fun boundLevelClick_postsChosenWithdrawal_tracked() {
        // For a bound user the level view opens the WithdrawDialog; its first row posts a withdraw
        // for id 9, and page_click is the only event.
        UserConfig.isWechatBind = true
        UserConfig.withdrawList += WithdrawItem(9, "2")
        screen().findViewById<View>(R.id.ll_level).performClick()
        (shadowOf(dialog as WithdrawDialog).view as LinearLayout).getChildAt(0).performClick()
        sync()
        assertTrue(bodies.any { "\"withdraw\"" in it && "\"id\":9" in it })
        assertEquals(listOf("page_click"), events)
    }

    @Test fun levelClick_bindRefreshesLevel() {
        val s = screen()
        val ll = s.findViewById<View>(R.id.ll_level)
        UserConfig.level = 4
        // Status 500 leaves the user unbound and the label at Level 1 though the level is 4;
        // status 200 binds and refreshes it to Level 4.
        answer = """{"JAEDJA==":500}"""
        ll.performClick()
        sync()
        assertEquals(false to "Level 1", UserConfig.isWechatBind to level(s))
        answer = """{"JAEDJA==":200}"""
        ll.performClick()
        sync()
        assertEquals(true to "Level 4", UserConfig.isWechatBind to level(s))
    }

    @Test fun newUserAd_plainOrNull_bidThenPreloadedSplash() {
        val s = screen()
        // Without a new-user config the ad never calls back.
        s.viewModel.playNewUserAd(s) { fail() }
        UserConfig.paramConfigMap = newUser
        assertTrue(s.viewModel.newUserCanSign(s))
        assertFalse(s.viewModel.notShowNewUserRewardDialog(s))
        AppConfig.NEW_USER_NOT_SHOW_REWARD_DIALOG = true
        // With the reward dialog turned off and a config without ads, the screen opens straight to
        // the WithdrawDialog.
        UserConfig.newRedEnvelopeConfig = UserConfig.NewRedEnvelopeConfig(null)
        val plain = screen()
        assertTrue(dialog is WithdrawDialog)
        JuLangAd.fillEcpm = null
        // Starts at 0 so that null proves the callback ran with no fill.
        var got: Int? = 0
        plain.viewModel.playNewUserAd(plain) { got = it }
        assertNull(got)
        JuLangAd.fillEcpm = 100
        // With one ad the screen starts BidSplashActivity instead of a dialog; a new
        // WithdrawDialog appears only once that splash is built.
        UserConfig.newRedEnvelopeConfig = UserConfig.NewRedEnvelopeConfig(listOf(AdBean(1, "a")))
        val last = dialog
        val bid = screen()
        idle(10)
        assertSame(last, dialog)
        Robolectric.buildActivity(BidSplashActivity::class.java, shadowOf(bid).nextStartedActivity).setup()
        assertTrue(dialog is WithdrawDialog && dialog !== last)
        // Within 3000 ms the first screen's call now gets the fill ecpm 100.
        s.viewModel.playNewUserAd(s) { got = it }
        idle(3000)
        assertEquals(100, got)
    }
}
