/*
 * Hosts one drama in the KS tube page or the CSJ drama widget, chosen by
 * DramaConfig.DRAMA_PLAYER_KS. Around the player it shows the user's level and money,
 * interstitials between page changes, an unlock dialog for locked episodes and reward dialogs.
 * onCreate builds the fly views, shows the cached values, starts the player and sends three
 * requests; only the user info answer leads on to the red packet and the new user reward. Every
 * exit passes through finish, which shows a retention dialog until bCanFinish is true.
 */
package com.branevan.game.commongamenew.drama.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.AlertDialog
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.NotificationConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.AdBean
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.dialog.CountdownRedPacketDialog
import com.branevan.game.commongamenew.drama.dialog.RetentionDialog
import com.branevan.game.commongamenew.drama.dialog.UnlockDialog
import com.branevan.game.commongamenew.drama.dialog.WithdrawDialog
import com.branevan.game.commongamenew.drama.helper.LevelHelper
import com.branevan.game.commongamenew.drama.helper.NoticeShowRedPacketHelper
import com.branevan.game.commongamenew.drama.helper.WithdrawHelper
import com.branevan.game.commongamenew.drama.model.DramaDetailViewModel
import com.branevan.game.commongamenew.drama.widget.LevelRewardFlyView
import com.branevan.game.commongamenew.drama.widget.RedRewardFlyView
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import com.bytedance.sdk.djx.DJXDrama
import com.bytedance.sdk.djx.DJXDramaWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.ju.lang.ad.constants.JuLangAdType
import com.kwad.sdk.api.KsTubePage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The drama screen: the player, the user's level and money, and the rewards around them. */
class DramaDetailActivity : FragmentActivity() {
    /**
     * This is what the unlock dialog's result handler reports to the player that asked; onFail may
     * carry the episode index.
     */
    interface DramaUnlockCallback {
        fun onSuccess()
        fun onFail(index: Int? = null)
    }

    /**
     * Set only with the CSJ player; it stays null under KS.
     */
    var mDpwidget: DJXDramaWidget? = null
    /**
     * The episode the CSJ widget last started playing.
     */
    var mCurrentDrama: DJXDrama? = null
    /**
     * Set only with the KS player; unlock checks it for null to decide whether to play the
     * unlocked episode itself.
     */
    var mKsTubePage: KsTubePage? = null
    /**
     * Page changes counted by onPageShow against DRAMA_INTERACTION_PAGE_COUNT; nothing in this
     * class resets it.
     */
    var mPageShowCount = 0
    /**
     * While false, finish shows the retention dialog instead of closing the activity.
     */
    var bCanFinish = false
    /**
     * Lets late callbacks, such as the new user ad result, skip work once the screen is closing or
     * gone.
     */
    val isRunning get() = !isFinishing && !isDestroyed
    /**
     * The last lottery progress answer, stored as it came with no status check; null until the
     * first answer arrives.
     */
    var mLotteryProgress: JSONObject? = null

    /**
     * Set in onCreate before the player starts, because the unlock dialog and the reward flows use
     * it.
     */
    lateinit var viewModel: DramaDetailViewModel
    private lateinit var tvLevel: TextView
    private lateinit var tvMoney: TextView
    /**
     * Lazy, so the helper is built for this activity on first use only.
     */
    private val mWithdrawHelper by lazy { WithdrawHelper(this) }
    /**
     * Stays 0 until initPlayer reads the intent; the record and unlock requests send this value.
     */
    private var dramaId = 0L

    /**
     * FLY_VIEW_COUNT level fly views, added in onCreate and handed, with their animation list, set
     * and points, to the red packet helpers.
     */
    val mLevelFlyViewList = mutableListOf<LevelRewardFlyView>()
    private val mLevelFlyAnimList = mutableListOf<Animator>()
    val mLevelAnimatorSet = AnimatorSet()
    private val mLevelAnimStartPoint = PointF(300f, 800f)
    private val mLevelAnimEndPoint = PointF(40f, 40f)
    /**
     * The reward counterpart of the level lists, handed over in the same way; only the end point
     * differs.
     */
    val mRewardFlyViewList = mutableListOf<RedRewardFlyView>()
    private val mRewardFlyAnimList = mutableListOf<Animator>()
    val mRewardAnimatorSet = AnimatorSet()
    private val mRewardAnimStartPoint = PointF(300f, 800f)
    private val mRewardAnimEndPoint = PointF(40f, 100f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drama_detail)
        tvLevel = findViewById(R.id.tv_level)
        tvMoney = findViewById(R.id.tv_money)
        // Scoped through ViewModelProvider, so the same instance is returned while the activity
        // lives, rotations included.
        viewModel = ViewModelProvider(this)[DramaDetailViewModel::class.java]
        val flyLayout = findViewById<FrameLayout>(R.id.fl_fly)
        // Each pass adds one level view and one reward view to the same overlay, so FLY_VIEW_COUNT
        // 4 gives 8 views in all.
        repeat(FLY_VIEW_COUNT) {
            mLevelFlyViewList += LevelRewardFlyView(this).also(flyLayout::addView)
            mRewardFlyViewList += RedRewardFlyView(this).also(flyLayout::addView)
        }
        // The level area gives its click to LevelHelper, with updateLevel as the refresh to run
        // and TITLE naming this screen.
        findViewById<View>(R.id.ll_level).setOnClickListener {
            LevelHelper.setLevelLayoutState(this, mWithdrawHelper, ::updateLevel, TITLE)
        }
        // These show whatever UserConfig holds now (on a first run, level 1 and money 0) until the
        // user info answer redraws them.
        updateLevel()
        updateMoney()
        initPlayer()
        // The three requests are independent and may answer in any order.
        getWithdrawData()
        getUserData()
        getLotteryProgressData()
        // Back calls the overridden finish, so it meets the retention dialog like any other exit.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finish()
        })
    }

    private fun initPlayer() {
        // Defaults are drama id 1 and 20 episodes when the intent lacks them.
        dramaId = intent.getLongExtra(EXTRA_DRAMA_ID, 1)
        val total = intent.getIntExtra(EXTRA_DRAMA_TOTAL, 20)
        val container = findViewById<FrameLayout>(R.id.fl_player)
        // The KS branch returns early; the CSJ setup below runs only when DRAMA_PLAYER_KS is
        // false.
        if (DramaConfig.DRAMA_PLAYER_KS) {
            val page = KsTubePage(this, total, DramaConfig.DRAMA_FREE_EPISODES)
            page.pageListener = KsPageListener()
            page.rewardListener = object : KsTubePage.RewardListener {
                // Locked KS episodes go through the same unlock dialog as CSJ ones, using the
                // intent's total.
                override fun onRewardRequest(index: Int, callback: KsTubePage.RewardCallback) =
                    showUnlockDialog(index, total, KsRewardUnlockCallback(callback))
            }
            mKsTubePage = page
            container.addView(page.view)
            // Both players open at episode 1.
            page.playSelectPage(1)
            return
        }
        val drama = DJXDrama(dramaId, intent.getStringExtra(EXTRA_DRAMA_TITLE) ?: "", total)
        val widget = DJXDramaWidget(this, drama, DramaConfig.DRAMA_FREE_EPISODES, object : IDJXDramaListener {
            // Each page change in the CSJ widget counts toward the next interstitial.
            override fun onDJXPageChange(drama: DJXDrama) = onPageShow()

            // Each play remembers the drama and records its episode index on the server.
            override fun onDJXVideoPlay(drama: DJXDrama) {
                mCurrentDrama = drama
                postRecord("saveDramaRecord", drama.index, SaveDramaRecordCallback())
            }

            override fun onDJXVideoCompletion(drama: DJXDrama) =
                postRecord("uploadVideoComplete", drama.index, UploadVideoCompleteCallback())
        }, object : IDJXDramaUnlockListener {
            // The CSJ unlock uses drama.total, the widget's own count, not the intent's total.
            override fun showCustomAd(drama: DJXDrama, index: Int, callback: IDJXDramaUnlockListener.CustomAdCallback) =
                showUnlockDialog(index, drama.total, CsjUnlockCallback(callback, this@DramaDetailActivity))
        })
        mDpwidget = widget
        container.addView(widget.view)
        widget.setCurrentDramaIndex(1)
    }

    /**
     * Every player report has this shape: action, the drama id from the intent and the episode
     * index.
     */
    private fun postRecord(action: String, index: Int, callback: DataCallback) {
        RequestNetData.postRequest(JSONObject().put("action", action).put("dramaId", dramaId).put("index", index), callback)
    }

    /** Counts a page shown; at the configured count an interstitial plays, while today's are not used up. */
    private fun onPageShow() {
        mPageShowCount++
        val showCount = LocalDataManager.dramaInteractionShowCountToday
        // Example: with 3 pages and at most 10 a day, the third page change loads an interstitial
        // if fewer than 10 have shown today, and because the counter keeps growing the fourth and
        // later changes qualify too; the count read here goes to InteractionAdCallback.
        if (mPageShowCount >= AppConfig.DRAMA_INTERACTION_PAGE_COUNT && showCount < AppConfig.DRAMA_INTERACTION_MAX_TODAY) {
            val adBean = AdBean(JuLangAdType.INTERSTITIAL.type, INTERACTION_AD_POSITION)
            AdLoader.loadAd(this, adBean, InteractionAdCallback(showCount, this), AdLoader.Scene.DRAMA)
        }
    }

    /**
     * The dialog itself, the player's callback, the episode and the total all go to
     * UnlockDialogResultHandler, which receives the dialog's result.
     */
    private fun showUnlockDialog(index: Int, totalEpisode: Int, callback: DramaUnlockCallback) {
        val unlockDialog = UnlockDialog(this, viewModel, index)
        unlockDialog.show(UnlockDialogResultHandler(this, unlockDialog, callback, index, totalEpisode))
    }

    /** Reports an unlocked episode to the server; the KS page then plays it. */
    fun unlock(index: Int, totalEpisode: Int, result: Int) {
        // The server's answer is not read, and the replay below does not wait for it.
        val param = JSONObject().put("action", "unlockDrama").put("dramaId", dramaId)
            .put("index", index).put("total", totalEpisode).put("ecpm", result)
        RequestNetData.postRequest(param, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {}
        })
        // Only with the KS page is the unlocked episode played from here, in a coroutine on the
        // main dispatcher.
        if (mKsTubePage != null) MainScope().launch { playSelectPageAfterDelay(index) }
    }

    /**
     * Each answer replaces mLotteryProgress, whatever its status.
     */
    fun getLotteryProgressData() {
        RequestNetData.postRequest(JSONObject().put("action", "lotteryProgress"), object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                mLotteryProgress = jsonObject
            }
        })
    }

    private fun getWithdrawData() {
        RequestNetData.postRequest(JSONObject().put("action", "withdrawList"), WithdrawDataCallback())
    }

    /** The user's state from the server; what reads it on opening runs once the answer has come. */
    private fun getUserData() {
        // UserInfoDataCallback runs this block even after a failed answer, and then the labels
        // just redraw the cached values.
        RequestNetData.postRequest(JSONObject().put("action", "userInfo"), UserInfoDataCallback {
            updateLevel()
            updateMoney()
            // The red packet check comes first; showNewUserReward then reads newRedEnvelopeConfig,
            // which this answer may just have set.
            NoticeShowRedPacketHelper.checkShowRedPacket(intent) { if (it) showRedPacket() }
            showNewUserReward()
        })
    }

    /**
     * Reads UserConfig.level at the time of the call, so call it again after the level changes.
     */
    fun updateLevel() {
        tvLevel.text = getString(R.string.level, UserConfig.level)
    }

    fun updateMoney() {
        tvMoney.text = getString(R.string.money, UserConfig.moneyRemain)
    }

    /** The notification's red packet: with a countdown for a user who is not new. */
    private fun showRedPacket() {
        // One handler serves both dialogs.
        val handler = NotifiedActionHandler(this)
        // When newUserCanSign is false the countdown dialog with RED_PACKET_COUNTDOWN_SEC is
        // shown; otherwise the dialog with RED_PACKET_AD_POSITION is shown.
        if (!viewModel.newUserCanSign(this)) {
            NoticeShowRedPacketHelper.showOldUserRedPacketDialog(
                this, NotificationConfig.RED_PACKET_COUNTDOWN_SEC, viewModel,
                mLevelFlyViewList, mLevelFlyAnimList, mLevelAnimatorSet, mLevelAnimStartPoint, mLevelAnimEndPoint,
                mRewardFlyViewList, mRewardFlyAnimList, mRewardAnimatorSet, mRewardAnimStartPoint, mRewardAnimEndPoint,
                handler
            )
        } else {
            NoticeShowRedPacketHelper.showRedPacketDialog(
                this, RED_PACKET_AD_POSITION,
                mLevelFlyViewList, mLevelFlyAnimList, mLevelAnimatorSet, mLevelAnimStartPoint, mLevelAnimEndPoint,
                mRewardFlyViewList, mRewardFlyAnimList, mRewardAnimatorSet, mRewardAnimStartPoint, mRewardAnimEndPoint,
                handler
            )
        }
    }

    /** A new user's red envelope: an ad, then a first withdrawal. */
    private fun showNewUserReward() {
        // Without a new red envelope config from the server there is no new user reward at all.
        if (UserConfig.newRedEnvelopeConfig == null) return
        // The splash ad is preloaded before either branch, so it is asked for before the user
        // decides.
        viewModel.preloadNewUserSplashAd(this)
        // When notShowNewUserRewardDialog is true the ad plays at once; otherwise only the
        // dialog's open button (true) plays it.
        if (viewModel.notShowNewUserRewardDialog(this)) playNewUserAd()
        else CountdownRedPacketDialog(this) { if (it) playNewUserAd() }.show()
    }

    private fun playNewUserAd() {
        // A null eCPM means no ad was shown, so no withdrawal is offered; isRunning drops a result
        // that arrives after the screen has closed.
        viewModel.playNewUserAd(this) { ecpm -> if (ecpm != null && isRunning) showNewUserWithdrawDialog() }
    }

    private fun showNewUserWithdrawDialog() {
        // Lists UserConfig.withdrawList as it stands now; an empty list gives a dialog with only
        // its close button.
        val withdrawDialog = WithdrawDialog(this, UserConfig.withdrawList)
        withdrawDialog.callback = NewUserWithdrawCallback(withdrawDialog, this)
        withdrawDialog.show()
    }

    /**
     * The withdrawal request is sent and success is shown at once, without the server's answer
     * being read.
     */
    fun showNewUserWithdrawSuccessDialog(withdrawItem: WithdrawItem) {
        mWithdrawHelper.withdraw(withdrawItem)
        AlertDialog.Builder(this).setMessage(getString(R.string.withdraw_success, withdrawItem.money))
            .setPositiveButton(R.string.close, null).show()
    }

    /** Leaving goes through the retention dialog unless its leave button allowed it. */
    override fun finish() {
        // Back and every other call to finish end here; with bCanFinish false the activity stays
        // open and the leave listener takes over.
        if (!bCanFinish) {
            RetentionDialog(this, RetentionLeaveListener(this)).show()
            return
        }
        super.finish()
    }

    companion object {
        /**
         * Intent keys the opener fills in; when one is missing, initPlayer uses its default.
         */
        const val EXTRA_DRAMA_ID = "drama_id"
        const val EXTRA_DRAMA_TITLE = "drama_title"
        const val EXTRA_DRAMA_TOTAL = "drama_total"
        const val TITLE = "drama_detail"
        const val INTERACTION_AD_POSITION = "drama_interaction"
        const val RED_PACKET_AD_POSITION = "notice_red_packet"
        private const val FLY_VIEW_COUNT = 4
    }
}
