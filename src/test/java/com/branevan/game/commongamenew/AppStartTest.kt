/*
 * Runs app code under Robolectric. One test drives TransferActivity into DramaDetailActivity
 * against a MockWebServer and checks the level, coins and player labels. The other tests check
 * that shortcut registration throws and that the privacy-channel check follows the APK_CHANNEL
 * meta-data. main runs only the first test and exits with its result.
 */
package com.branevan.game.commongamenew

import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.branevan.game.commongamenew.activity.TransferActivity
import com.branevan.game.commongamenew.common.ChannelManager
import com.branevan.game.commongamenew.common.QuickShortcuts
import com.branevan.game.commongamenew.drama.activity.DramaDetailActivity
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.data.net.RequestNetData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/** The start, as the README runs it: the launcher opens the drama screen against a server on loopback. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherRecordsItsParamAndOpensTheDramaScreen() {
        val server = MockWebServer()
        // Every request gets the same canned JSON answer, whatever its path.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody("""{"JAEDJA==":200,"JQEDOA==":{"data":{"level":2,"moneyRemain":30}}}""")
        }
        // Set before the activities start; RequestNetData reads serverUrl each time a request is
        // posted.
        RequestNetData.serverUrl = server.url("/").toString()
        // The launch parameter rides under an empty extra key, and the test expects
        // TransferActivity to record it.
        val launch = Intent().putExtra("", "withdraw")
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, launch).setup().get()
        assertEquals("withdraw", QuickShortcuts.launchParam)
        assertTrue(transfer.isFinishing)
        // Robolectric only records the started intent, so the test builds the drama screen from
        // it.
        val opened = shadowOf(transfer).nextStartedActivity
        val screen = Robolectric.buildActivity(DramaDetailActivity::class.java, opened).setup().get()
        idleUntil { screen.mLotteryProgress != null }
        val level = screen.findViewById<TextView>(R.id.tv_level).text
        val money = screen.findViewById<TextView>(R.id.tv_money).text
        val player = (screen.findViewById<FrameLayout>(R.id.fl_player).getChildAt(0) as TextView).text
        println("Drama screen: $level | $money | playing $player")
        // Level and coins follow the canned answer's level 2 and moneyRemain 30.
        assertEquals("Level 2 | Coins 30 | playing  1/20", "$level | $money | playing $player")
        server.shutdown()
        // Resets UserConfig so later tests in the same process start at level 1 with no money.
        UserConfig.level = 1
        UserConfig.moneyRemain = 0
    }

    @Test
    fun shortcutsAreRefusedWhileTheirLabelsAreHidden() {
        assertThrows(IllegalArgumentException::class.java) { QuickShortcuts.registerUnInstallQuickShortcuts() }
    }

    @Test
    fun privacyChannelsAreTheConfiguredRanges() {
        val context = RuntimeEnvironment.getApplication()
        // The test application's default channel counts as a privacy channel; after APK_CHANNEL is
        // set to 25, it does not.
        assertTrue(ChannelManager.isPrivacyChannel(context))
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData.putString("APK_CHANNEL", "25")
        assertFalse(ChannelManager.isPrivacyChannel(context))
    }

    companion object {
        /** The start: `mvn exec:java` runs this and ends the process, which Robolectric would keep alive. */
        @JvmStatic
        fun main(args: Array<String>) {
            // Exits with 0 when the single test passes and 1 otherwise.
            exitProcess(if (JUnitCore().run(Request.method(AppStartTest::class.java, "launcherRecordsItsParamAndOpensTheDramaScreen")).wasSuccessful()) 0 else 1)
        }
    }
}
