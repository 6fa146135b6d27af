package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import android.widget.ImageView
import com.branevan.game.commongamenew.R

/** A level token that flies to the level display; hidden until it flies. */
class LevelRewardFlyView(context: Context) : ImageView(context) {
    init {
        setImageResource(R.drawable.level_fly)
        // Starts fully transparent, so nothing shows until alpha is raised.
        alpha = 0f
    }
}
