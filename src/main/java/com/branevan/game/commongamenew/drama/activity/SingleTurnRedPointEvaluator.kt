/*
 * Interpolates a PointF linearly and returns a new point on each call; for example, 0.25 from
 * (0,100) to (200,0) gives (50,75).
 */
package com.branevan.game.commongamenew.drama.activity

import android.animation.TypeEvaluator
import android.graphics.PointF

class SingleTurnRedPointEvaluator : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        val x = startValue.x + (endValue.x - startValue.x) * fraction
        val y = startValue.y + (endValue.y - startValue.y) * fraction
        return PointF(x, y)
    }
}
