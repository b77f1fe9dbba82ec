package com.pelneren.moss.common.uikit

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.annotation.StringRes

/**
 * Shared helper for binding mention text in the form "@username xxx".
 * Applies brand/default colors with a single-space gap.
 */
object MentionTextBinder {
    
    /**
     * Bind text to TextView in the form "@username textResource".
     * Applies brand color on "@username" and default color on the following text.
     * 
     * @param view The TextView to bind
     * @param username The username to mention (without @)
     * @param textRes The message text resource
     */
    fun bindMention(view: TextView, username: String, @StringRes textRes: Int) {
        val context = view.context
        val message = context.getString(textRes)
        // Trimming keeps stray spaces from widening the gap beyond one space or coloring blank
        // characters.
        val safeUsername = username.trim()
        // A username that is blank after trimming drops the "@" prefix entirely, so the message is
        // shown alone.
        val fullText = if (safeUsername.isEmpty()) message else "@$safeUsername $message"
        val spannable = SpannableString(fullText)
        
        if (safeUsername.isNotEmpty()) {
            // End index covers the "@" plus the name, e.g. "ann" gives 4, so the brand span is
            // "@ann" and the gap space takes the default color.
            val usernameEndIndex = 1 + safeUsername.length
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.brand_02)),
                0,
                usernameEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_02)),
                usernameEndIndex,
                fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Even without a mention the whole text gets the default color, so both branches color
            // every character.
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_02)),
                0,
                fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        view.text = spannable
    }
}
