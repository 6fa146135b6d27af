package com.branevan.game.commongamenew.inter

interface EventListener {
    /**
     * Callers must read 0 as no change, not as a level.
     */
    interface OnLevelUpgradeListener {
        /** The new level, or 0 when the level did not go up. */
        fun onUpgrade(level: Int)
    }
}
