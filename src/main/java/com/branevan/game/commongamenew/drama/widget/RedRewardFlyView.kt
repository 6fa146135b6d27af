package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import android.widget.ImageView
import com.branevan.game.commongamenew.R

/** A red packet that flies to the money display; hidden until it flies. */
class RedRewardFlyView(context: Context) : ImageView(context) {
    init {
        setImageResource(R.drawable.red_fly)
        // Starts fully transparent, so nothing shows until alpha is raised.
        alpha = 0f
    }
}
