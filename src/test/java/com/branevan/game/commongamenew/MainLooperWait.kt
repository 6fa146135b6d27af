package com.branevan.game.commongamenew

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Idles the main looper, where the server's answers arrive, until [done]; fails after about ten seconds. */
fun idleUntil(done: () -> Boolean) {
    // Idles before each check, so an answer already queued counts without a sleep; 500 rounds of
    // 20 ms make the ten seconds.
    repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    fail()
}
