/*
 * Drives a "watch ad" countdown label and, when the count ends, fires the ad-show listener with
 * the label as the clicked view; nothing fires if no label was given.
 */
package com.miterix.ad.adutils

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.miterix.ad.R

class AdCountDownTimer(
    context: Context,
    textView: TextView?, millisInFuture: Long, countDownInterval: Long, adShowListener: View.OnClickListener
) : CountDownTimer(millisInFuture, countDownInterval) {
    private var mTextView: TextView? = textView
    private var mContext: Context? = context
    private var mAdShowListener:View.OnClickListener = adShowListener

    override fun onFinish() {
        // The final tick is not delivered through onTick, so the label is set to its last value
        // here before the listener runs.
        mTextView?.text = mContext?.getString(R.string.watch_ad, "1s")
        mTextView?.let { mAdShowListener.onClick(it) }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Seconds are rounded up: 2500 ms left gives 2500 / 1000 + 1 = 3, shown as "3s".
        mTextView?.text = mContext?.getString(R.string.watch_ad, "${millisUntilFinished / 1000 + 1}s")
    }
}
