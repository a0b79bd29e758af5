/*
 * An ExtendedEditText whose hint can be typed out one character at a time. characterAdder joins
 * the current placeholder and search term with a space, sets a growing prefix of that text as the
 * hint, and posts itself again on mHandler every charDelay milliseconds until the prefix reaches
 * the text length. When the view is detached, the timer is cancelled and any pending
 * characterAdder callback is removed, which stops the loop.
 */
package com.welrovan.android

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import java.util.Timer

class AnimatedExtendedEditText : ExtendedEditText {
    private var charIndex = 0
    private var placeHolderIndex = 0
    private lateinit var mPlaceHolders: List<String>
    private lateinit var mSearchTerms: List<String>
    private lateinit var timer: Timer
    private var charDelay: Long = 50
    private var pauseDelay: Long = 3000
    private var cycleDelay: Long = 5000
    private var repeatCount = 3
    private var searchTermIndex = -1
    private val mHandler = Handler()
    private var cycleStep = 1

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val characterAdder: Runnable by lazy {
        (object : Runnable {
            override fun run() {
                // Placeholder "Search" and term "news" give "Search news", 11 characters long.
                val text: String = mPlaceHolders[placeHolderIndex] + " " + mSearchTerms[searchTermIndex]
                if (charIndex < text.length) {
                    // The hint is the prefix of length charIndex before the increment, so the
                    // first run sets an empty hint and each later run adds one more character.
                    setHint(text.subSequence(0, charIndex++))
                    mHandler.postDelayed(this, charDelay)
                }
            }
        })
    }

    private fun setTextViewHint(hint: String) {
        mHandler.post(object : Runnable {
            override fun run() {
                setHint(hint)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // timer is lateinit and may never be assigned, and reading it then would throw
        // UninitializedPropertyAccessException, so the check comes first.
        if (this::timer.isInitialized) {
            timer.cancel()

            if (this::timer.isInitialized) {
                timer.cancel()
            }
            // Removes the pending self-posted run so the typing loop does not keep updating the
            // hint after detach.
            mHandler.removeCallbacks(characterAdder)
        }
    }
}
