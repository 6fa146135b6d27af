/*
 * Drives the drama detail screen under Robolectric against a MockWebServer on loopback and checks
 * what it shows and what it posts. Each request body is appended to posts and answered with the
 * current answer, whatever the path. Every test starts with open(), which waits until the lottery
 * progress has arrived, and reset() restores the shared config after each test.
 */
package com.branevan.game.commongamenew.drama

import android.app.AlertDialog.BUTTON_NEGATIVE
import android.app.AlertDialog.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.idleUntil
import com.branevan.game.commongamenew.drama.activity.DramaDetailActivity
import com.branevan.game.commongamenew.drama.activity.KsPageListener
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.dialog.RetentionDialog
import com.branevan.game.commongamenew.drama.dialog.WithdrawDialog
import com.branevan.game.data.net.RequestNetData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The drama screen's flows, with the SDK stand-ins and a server on loopback that answers [answer]. */
@RunWith(RobolectricTestRunner::class)
class DramaDetailFlowsTest {
    private val server = MockWebServer()
    /**
     * The dispatcher thread writes this list while the test reads it on the main thread, hence a
     * copy-on-write list.
     */
    private val posts = CopyOnWriteArrayList<String>()
    /**
     * Volatile because the test sets it and the dispatcher thread reads it.
     */
    @Volatile private var answer = "{}"

    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The body is recorded before the answer goes out, so a post is already in the
                // list by the time the screen handles its answer.
                posts += request.body.readUtf8()
                return MockResponse().setBody(answer)
            }
        }
        // Must be set before a screen opens, since its first requests go to this URL.
        RequestNetData.serverUrl = server.url("/").toString()
    }

    @After
    fun reset() {
        server.shutdown()
        // These flags and lists live on shared config objects, so one test's settings would
        // otherwise reach the next.
        DramaConfig.DRAMA_HAS_UNLOCK = false
        DramaConfig.DRAMA_PLAYER_KS = false
        UserConfig.withdrawList.clear()
        UserConfig.newRedEnvelopeConfig = null
    }

    /** Opens the screen and waits for its answers: the lottery progress is asked last. */
    private fun open() = Robolectric.buildActivity(DramaDetailActivity::class.java, Intent()).setup().get()
        .also { idleUntil { it.mLotteryProgress != null } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Counts bodies, not occurrences; the quotes keep a longer name that merely contains the
     * action from matching.
     */
    private fun posted(action: String) = posts.count { "\"$action\"" in it }

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * Idling after the click runs the work the click posted before the caller asserts.
     */
    private fun click(button: Int) {
        dialog().getButton(button).performClick()
        idle()
    }

    @Test
    fun csjUnlockWithAResultElseBackToTheCurrentEpisode() {
        val screen = open()
        val player = screen.mDpwidget!!
        // Selecting episode 4 raises the unlock dialog; its positive button closes it, marks the
        // drama unlocked and keeps the player on 4.
        player.setCurrentDramaIndex(4)
        click(BUTTON_POSITIVE)
        assertFalse(dialog().isShowing)
        assertTrue(DramaConfig.DRAMA_HAS_UNLOCK)
        assertEquals(4, player.drama.index)
        // Opening the screen already posted one lotteryProgress, so two means the unlock asked
        // again, and the unlock post for index 4 with ecpm 100 is expected by then.
        idleUntil { posted("lotteryProgress") == 2 }
        assertTrue(posts.any { "unlockDrama" in it && "\"index\":4" in it && "\"ecpm\":100" in it })
        player.setCurrentDramaIndex(5)
        // Cancelling the dialog for episode 5 leads to a second saveDramaRecord for index 4.
        click(BUTTON_NEGATIVE)
        assertFalse(dialog().isShowing)
        idleUntil { posts.count { "saveDramaRecord" in it && "\"index\":4" in it } == 2 }
        player.setCurrentDramaIndex(6)
        // With the screen finishing, the positive click on the dialog for episode 6 leaves the
        // player on 4.
        screen.bCanFinish = true
        screen.finish()
        click(BUTTON_POSITIVE)
        assertEquals(4, player.drama.index)
    }

    @Test
    fun ksRewardThroughTheDialogThenThePageIsSelectedAgain() {
        DramaConfig.DRAMA_PLAYER_KS = true
        val page = open().mKsTubePage!!
        assertTrue(page.pageListener is KsPageListener)
        // Right after the positive click the page is 1, and page 4 is selected again only once the
        // looper clock moves 50 ms.
        page.playSelectPage(4)
        click(BUTTON_POSITIVE)
        assertEquals(1, page.current)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(4, page.current)
    }

    @Test
    fun interstitialAtTheThirdPageShow() {
        val screen = open()
        val player = screen.mDpwidget!!
        // Two page shows leave the daily interstitial count at 0; the third shows one and resets
        // mPageShowCount to 0.
        player.setCurrentDramaIndex(2)
        player.setCurrentDramaIndex(3)
        assertEquals(0, LocalDataManager.dramaInteractionShowCountToday)
        player.setCurrentDramaIndex(1)
        assertEquals(0, screen.mPageShowCount)
        assertEquals(1, LocalDataManager.dramaInteractionShowCountToday)
    }

    @Test
    fun backAsksToStayAndLeaveFinishes() {
        val screen = open()
        // The positive button of the RetentionDialog keeps the screen; after finish() the latest
        // dialog's negative button lets it finish.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(dialog() is RetentionDialog)
        click(BUTTON_POSITIVE)
        assertFalse(screen.isFinishing)
        screen.finish()
        click(BUTTON_NEGATIVE)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun playAndCompletionArePosted() {
        // One completion gives exactly one uploadVideoComplete and one saveDramaRecord post.
        open().mDpwidget!!.completeVideo()
        idleUntil { posted("uploadVideoComplete") == 1 }
        assertEquals(1, posted("saveDramaRecord"))
    }

    @Test
    fun withdrawListReplacedBy2xxWithAListOnly() {
        // Each call opens a new screen whose startup answer carries the given status and list,
        // then returns the withdraw amounts.
        fun load(status: Int, list: String): List<String> {
            answer = """{"JAEDJA==":$status,"JQEDOA==":{"data":{"levelCashOutList":$list}}}"""
            open()
            return UserConfig.withdrawList.map { it.money }
        }
        UserConfig.withdrawList += WithdrawItem(1, "1")
        // Status 200 with an empty list and 500 with one item both keep ["1"]; 204 with two items
        // replaces it with ["5", "8"].
        assertEquals(listOf("1"), load(200, "[]"))
        assertEquals(listOf("1"), load(500, """[{"money":"5"}]"""))
        assertEquals(listOf("5", "8"), load(204, """[{"money":"5"},{"money":"8"}]"""))
    }

    @Test
    fun newUserWithdrawalClosesAndShowsItsSuccess() {
        UserConfig.withdrawList += WithdrawItem(7, "3")
        UserConfig.newRedEnvelopeConfig = UserConfig.NewRedEnvelopeConfig(null)
        open()
        click(BUTTON_POSITIVE)
        val withdraw = dialog() as WithdrawDialog
        (shadowOf(withdraw).view as LinearLayout).getChildAt(0).performClick()
        // Tapping the first row closes the WithdrawDialog, shows the item's amount 3 in a message
        // and posts a withdraw for id 7.
        assertFalse(withdraw.isShowing)
        assertEquals("Withdrawal of 3 requested", shadowOf(dialog()).message)
        idleUntil { posts.any { "\"withdraw\"" in it && "\"id\":7" in it } }
    }
}
