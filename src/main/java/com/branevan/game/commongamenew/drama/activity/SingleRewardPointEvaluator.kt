/*
 * Interpolates a PointF linearly for animators: each axis is start plus (end - start) times
 * fraction, so 0.5 between (0,0) and (100,40) gives (50,20).
 */
package com.branevan.game.commongamenew.drama.activity

import android.animation.TypeEvaluator
import android.graphics.PointF

class SingleRewardPointEvaluator : TypeEvaluator<PointF> {
    override fun evaluate(
        fraction: Float,
        startValue: PointF,
        endValue: PointF
    ): PointF {
        val x = startValue.x + (endValue.x - startValue.x) * fraction
        val y = startValue.y + (endValue.y - startValue.y) * fraction
        return PointF(x, y)
    }
}
