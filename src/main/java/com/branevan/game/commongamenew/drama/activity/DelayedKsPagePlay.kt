/*
 * Suspends 50 ms, then plays the KS page at index; nothing happens without a page.
 */
package com.branevan.game.commongamenew.drama.activity

import kotlinx.coroutines.delay

suspend fun DramaDetailActivity.playSelectPageAfterDelay(index: Int) {
    delay(50)
    mKsTubePage?.playSelectPage(index)
}
