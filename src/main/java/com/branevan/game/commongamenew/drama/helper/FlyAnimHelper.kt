/*
 * Builds and runs the fly-in animations for level and red-packet views. Each view in a list gets
 * its own ValueAnimator that moves it from a start point to an end point while it shrinks and
 * fades. The animators are staggered by index and run together in an AnimatorSet that the caller
 * supplies. The callers own the view lists, the animator lists and the sets, and each play call
 * clears the given animator list before refilling it. When the level set ends it refreshes money
 * and compares the stored level with UserConfig.level, which may show a LevelUpgradeDialog; the
 * reward set plays a sound when it starts and refreshes money when it ends.
 */
package com.branevan.game.commongamenew.drama.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PointF
import android.view.animation.AccelerateDecelerateInterpolator
import com.branevan.game.base.util.LogUtil
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.activity.SingleRewardPointEvaluator
import com.branevan.game.commongamenew.drama.activity.SingleTurnRedPointEvaluator
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.dialog.LevelUpgradeDialog
import com.branevan.game.commongamenew.drama.widget.LevelRewardFlyView
import com.branevan.game.commongamenew.drama.widget.RedRewardFlyView
import com.branevan.game.commongamenew.inter.EventListener
import unnamed.StringDecoder

object FlyAnimHelper {


    /**
     * 获取单个等级飞入动画
     * @param index 动画索引
     */
    fun getSingleLevelAnim(
        index: Int,
        mLevelFlyViewList: List<LevelRewardFlyView>,
        mLevelAnimStartPoint: PointF,
        mLevelAnimEndPoint: PointF
    ): Animator {
        // 计算动画开始延迟时间（总时间/视图数量 * 索引）
        val startDelay = 600L / mLevelFlyViewList.size * index

        // 创建属性动画，用于控制视图的位置变化
        val levelAnimator = ValueAnimator.ofObject(SingleTurnRedPointEvaluator(), mLevelAnimStartPoint, mLevelAnimEndPoint)

        // 设置动画插值器
        levelAnimator.setInterpolator(AccelerateDecelerateInterpolator())

        // 添加动画更新监听器
        levelAnimator.addUpdateListener { animation ->
            val pointF = animation.animatedValue as PointF
            // animatedFraction is the fraction after the interpolator, so scale and alpha ease
            // along with the position.
            val fraction = animation.animatedFraction
            // The view is looked up in the list on every frame, so the list must still hold a view
            // at this index for as long as the animator runs.
            val levelFlyView = mLevelFlyViewList[index]
            levelFlyView.x = pointF.x
            levelFlyView.y = pointF.y
            // Scale starts at 1.5 and shrinks to 1.0 as fraction runs from 0 to 1, e.g. fraction
            // 0.5 gives 1.25.
            val scale = 1.5f + fraction * -0.5f // 缩放效果：从1.5缩小到1.0
            levelFlyView.scaleX = scale
            levelFlyView.scaleY = scale
            // 控制透明度变化
            if (fraction < 0.1) {
                // The first tenth of the fraction fades in, e.g. fraction 0.05 gives alpha 0.5; the
                // view is hidden only once fraction reaches 1.
                levelFlyView.alpha = fraction * 10
            } else if (fraction >= 1) {
                // Because fraction reaches 1 only on the last frame, the view stays visible for
                // the whole flight and disappears only when it arrives.
                levelFlyView.alpha = 0f // 动画结束后完全透明
            } else {
                levelFlyView.alpha = 1f // 正常显示时不透明
            }
        }

        // Each animator lasts 600 ms after its own delay, so a set of many views spans just under
        // 1200 ms from its first start to its last end.
        levelAnimator.duration = 600
        // The delay divides as integers before it multiplies. With 4 views, index 3 waits 150 * 3
        // = 450 ms. With 7 views the step is 85 ms, so index 6 waits 510 ms. The play methods pass
        // only indices below the list size, so the size is never zero here.
        levelAnimator.startDelay = startDelay
        return levelAnimator
    }


    /**
     * 获取单个红包飞入动画
     * @param index 动画索引
     */
    fun getSingleRewardAnim(
        index: Int,
        mRewardFlyViewList: List<RedRewardFlyView>,
        mRewardAnimStartPoint: PointF,
        mRewardAnimEndPoint: PointF
    ): Animator {
        // 计算动画开始延迟时间（总时间/视图数量 * 索引）
        val startDelay = 600L / mRewardFlyViewList.size * index

        // 创建属性动画，用于控制视图的位置变化
        val rewardAnimator = ValueAnimator.ofObject(SingleRewardPointEvaluator(), mRewardAnimStartPoint, mRewardAnimEndPoint)

        // 设置动画插值器
        rewardAnimator.setInterpolator(AccelerateDecelerateInterpolator())

        // 添加动画更新监听器
        rewardAnimator.addUpdateListener { animation ->
            val pointF = animation.animatedValue as PointF
            // This is the interpolated fraction, so the scale and the fade ease along with the
            // position, as in the level animation.
            val fraction = animation.animatedFraction
            val rewardFlyView = mRewardFlyViewList[index]
            rewardFlyView.x = pointF.x
            rewardFlyView.y = pointF.y
            // Same 1.5 to 1.0 shrink as the level animation, driven by the interpolated fraction.
            val scale = 1.5f + fraction * -0.5f // 缩放效果：从1.5缩小到1.0
            rewardFlyView.scaleX = scale
            rewardFlyView.scaleY = scale
            // 控制透明度变化
            if (fraction < 0.1) {
                // The fade-in covers the first tenth of the fraction, so a fraction of 0.05 gives
                // an alpha of 0.5.
                rewardFlyView.alpha = fraction * 10
            } else if (fraction >= 1) {
                rewardFlyView.alpha = 0f // 动画结束后完全透明
            } else {
                rewardFlyView.alpha = 1f // 正常显示时不透明
            }
        }

        rewardAnimator.duration = 600
        rewardAnimator.startDelay = startDelay
        return rewardAnimator
    }


    /**
     * 播放等级飞入动画
     *
     */
    fun playLevelAnim(
        updateMoney: () -> Unit,
        mLevelFlyViewList: List<LevelRewardFlyView>,
        mLevelFlyAnimList: MutableList<Animator>,
        mLevelAnimatorSet: AnimatorSet,
        mLevelAnimStartPoint: PointF,
        mLevelAnimEndPoint: PointF,
        activity: Activity
    ) {
        // 清空现有等级动画列表
        mLevelFlyAnimList.clear()
        // 获取需要显示的等级视图数量
        var count = mLevelFlyViewList.size

        // With an empty view list the loop is skipped and the set gets no child animators, so
        // getSingleLevelAnim is never called with a size of zero.
        if (count > 0) {
            for (i in 0 until count) {
                // 添加每个等级视图的飞入动画到动画列表
                mLevelFlyAnimList.add(getSingleLevelAnim(i, mLevelFlyViewList, mLevelAnimStartPoint, mLevelAnimEndPoint))
            }
        }
        // 将所有等级动画同时播放
        mLevelAnimatorSet.playTogether(mLevelFlyAnimList)

        // 设置等级动画监听器
        mLevelAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator?) {}
            // This runs once the whole set ends, which is after the last staggered view has
            // landed, not after each single view.
            override fun onAnimationEnd(animator: Animator?) {
                LogUtil.logE(
                    StringDecoder.huren("oMPupsvVnszZjNie"),
                    StringDecoder.huren("ouTPpuXJncjrjMSu") + UserConfig.level
                )
                // Money is refreshed before the level is compared, so the new balance appears
                // before any upgrade dialog.
                updateMoney()
                // 检查并设置等级升级监听器，用于触发升级提示
                setLevelUpgradeListener(object : EventListener.OnLevelUpgradeListener {
                    // setLevelUpgradeListener calls this at once and only once. If the stored
                    // level is below UserConfig.level, for example 3 against 5, this receives 5
                    // and the stored level is then set to 5, so a later call receives 0 and shows
                    // nothing.
                    override fun onUpgrade(level: Int) {
                        // The end callback can arrive after the activity has started to finish, so
                        // the dialog is shown only while the activity can still host a window.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // A level of 0 means the stored level was already current, so no
                            // dialog is shown.
                            if (level > 0) {
                                LevelUpgradeDialog(activity).show()
                            }
                        }
                    }
                })
            }

            override fun onAnimationCancel(animator: Animator?) {}
            override fun onAnimationRepeat(animator: Animator?) {}
        })
        // 开始播放等级动画
        mLevelAnimatorSet.start()
    }


    /**
     * 播放红包飞入动画
     */
    fun playRewardAnim(
        playCoinSound: () -> Unit,
        updateMoney: () -> Unit,
        mRewardFlyViewList: List<RedRewardFlyView>,
        mRewardFlyAnimList: MutableList<Animator>,
        mRewardAnimatorSet: AnimatorSet,
        mRewardAnimStartPoint: PointF,
        mRewardAnimEndPoint: PointF,
        rewardPoint: Int
    ) {
        // 清空现有红包动画列表
        mRewardFlyAnimList.clear()
        // 获取需要显示的红包视图数量
        var count = mRewardFlyViewList.size

        // As in the level animation, an empty list leaves the set with no animators and keeps
        // getSingleRewardAnim from dividing by zero.
        if (count > 0) {
            for (i in 0 until count) {
                // 添加每个红包的飞入动画到动画列表
                mRewardFlyAnimList.add(getSingleRewardAnim(i, mRewardFlyViewList, mRewardAnimStartPoint, mRewardAnimEndPoint))
            }
        }
        // 将所有红包动画同时播放
        mRewardAnimatorSet.playTogether(mRewardFlyAnimList)
        // 设置红包动画监听器
        mRewardAnimatorSet.addListener(object : Animator.AnimatorListener {
            // The sound plays once when the whole set starts, not once for each view, even though
            // the views start at different times.
            override fun onAnimationStart(animator: Animator?) {
                // 播放金币音效
                playCoinSound()
            }

            // Money is refreshed only after every red-packet view has arrived, so the balance
            // changes once no matter how many views fly.
            override fun onAnimationEnd(animator: Animator?) {
                // 更新金钱显示
                updateMoney()
            }

            override fun onAnimationCancel(animator: Animator?) {}
            override fun onAnimationRepeat(animator: Animator?) {}
        })
        // 开始播放红包动画
        mRewardAnimatorSet.start()
    }

    /**
     * 设置等级升级监听器
     * 用于在用户等级提升时触发相应的更新
     */
    fun setLevelUpgradeListener(listener: EventListener.OnLevelUpgradeListener) {
        // 获取本地存储的用户等级
        val userLevel = LocalDataManager.getUserLevel()
        // 检查当前等级是否低于用户等级配置
        if (userLevel < UserConfig.level) {
            // 如果当前等级低于配置等级，触发升级回调
            listener.onUpgrade(UserConfig.level)
            // 更新本地存储的用户等级为最新配置等级
            LocalDataManager.setUserLevel(UserConfig.level)
        } else {
            // 如果当前等级已经是最新，传递0表示无需升级
            listener.onUpgrade(0)
        }
    }
}
