/*
 * Builds an AlertDialog in which open, close and cancel all pass through one answer method, so the
 * callback fires once. show starts the optional close delay and countdown on a handler on the main
 * looper. Answering clears that handler before dismissing, so no tick or reveal runs after the
 * answer.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.branevan.game.commongamenew.R

/**
 * A red packet to open (callback true) or close (false). With [showCountdown] the open button counts
 * [countdownSec] seconds down and, with [autoOpen], opens itself at 0; the close button shows only after
 * [closeDelaySec] seconds.
 */
class CountdownRedPacketDialog(
    private val activity: FragmentActivity,
    private var countdownSec: Int,
    private val autoOpen: Boolean,
    private val closeDelaySec: Int,
    private val showCountdown: Boolean,
    cancelable: Boolean,
    private val callback: (Boolean) -> Unit
) : AlertDialog(activity) {
    /**
     * The short form makes a plain cancelable dialog: no countdown, no auto open, and the close
     * button shown at once.
     */
    constructor(activity: FragmentActivity, callback: (Boolean) -> Unit) :
        this(activity, 0, false, 0, false, true, callback)

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards against a button press and an auto open or cancel both answering.
     */
    private var answered = false

    init {
        setMessage(activity.getString(R.string.red_packet_title))
        setCancelable(cancelable)
        setButton(BUTTON_POSITIVE, activity.getString(R.string.open)) { _, _ -> answer(true) }
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.close)) { _, _ -> answer(false) }
        setOnCancelListener { answer(false) }
    }

    private fun answer(open: Boolean) {
        if (answered) return
        answered = true
        // Stops pending ticks and the close reveal before the dialog goes.
        handler.removeCallbacksAndMessages(null)
        dismiss()
        callback(open)
    }

    override fun show() {
        super.show()
        // getButton returns the buttons only after show has built them, which is why this follows
        // super.show.
        if (closeDelaySec > 0) {
            val close = getButton(BUTTON_NEGATIVE)
            close.visibility = android.view.View.INVISIBLE
            handler.postDelayed({ close.visibility = android.view.View.VISIBLE }, closeDelaySec * 1000L)
        }
        if (showCountdown) tick()
    }

    private fun tick() {
        // A countdown of 0 or less opens at once when autoOpen is set and does nothing otherwise.
        if (countdownSec <= 0) {
            if (autoOpen) answer(true)
            return
        }
        // Shows the current value, then lowers it; example: countdownSec 3 shows 3, 2 and 1 a
        // second apart, and at 0 opens when autoOpen is set or stops with 1 still showing.
        getButton(BUTTON_POSITIVE).text = activity.getString(R.string.open_countdown, countdownSec--)
        handler.postDelayed(::tick, 1000)
    }
}
