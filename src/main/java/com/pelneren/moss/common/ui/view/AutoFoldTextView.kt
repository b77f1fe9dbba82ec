/*
 * Limits text to a set number of lines and, when it overflows, swaps between a collapsed version
 * ending in a clickable ellipsis and unfold label and an expanded version ending in a fold label.
 * setContent stores the text, drops both cached versions and waits for the next pre-draw, when a
 * layout and line count exist. Only if the text needs more lines than allowed are both versions
 * built on the main thread, with the collapsed one shown. Label clicks go first to an optional
 * FoldListener, which may consume them; otherwise expand and collapse swap the cached text and the
 * max lines.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.OneShotPreDrawListener
import app.log2.Logger
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils

class AutoFoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var content: CharSequence? = null
    /**
     * Both stay null until overflow is detected, so expand and collapse then only change maxLines
     * and leave the text as is.
     */
    private var collapsedText: CharSequence? = null
    private var expandedText: CharSequence? = null
    private var foldListener: FoldListener? = null

    private var maxLinesBeforeFold = 2
    private var foldTextColor: Int = Color.WHITE
    private var unfoldText: String = ""
    private var foldText: String = ""
    private var foldTextBold = true
    private var canFoldBack = true
    private var canUnfold = true

    /**
     * When true the fold label follows the text directly; when false computeExpandedText pads it
     * with spaces toward the right edge.
     */
    private var foldInline = true

    /**
     * Lazy so unfoldText is read after init has loaded it from attributes; an eager initializer
     * would run before init and see the empty default.
     */
    private val ellipsisTextSpannable by lazy {
        buildClickableSpan("… ", unfoldText) { onUnfoldClicked(it) }
    }

    private val foldTextSpannable by lazy {
        buildClickableSpan(" ", foldText) { onFoldClicked(it) }
    }

    private fun onFoldClicked(view: View) {
        // A listener returning true consumes the click, so neither the canFoldBack check nor
        // collapse runs.
        foldListener?.let {
            if (it.onFoldToggle(this, true)) {
                return
            }
        }

        if (canFoldBack) {
            collapse()
        }
    }

    private fun onUnfoldClicked(view: View) {
        foldListener?.let {
            if (it.onFoldToggle(this, false)) {
                return
            }
        }

        if (canUnfold) {
            expand()
        }
    }

    private fun noOpClick(view: View) {

    }

    /**
     * Fills a pixel width with spaces, using the text size as a space's width if measuring fails.
     * For example 90 px with 6 px spaces gives 15; the count truncates, so the spaces never exceed
     * the width.
     */
    private fun spacesForWidth(paint: TextPaint, widthPx: Float): String {
        val spaceWidth = runCatching {
            paint.measureText(" ")
        }.getOrElse {
            paint.textSize
        }
        val spaceCount = (widthPx / spaceWidth).toInt()
        return " ".repeat(spaceCount)
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AutoFoldTextView)
        maxLinesBeforeFold = a.getInt(R.styleable.AutoFoldTextView_maxLinesBeforeFold, 2)
        foldTextColor = a.getColor(
            R.styleable.AutoFoldTextView_foldTextColor,
            ResourceUtils.getColor(R.color.white)
        )
        unfoldText = a.getString(R.styleable.AutoFoldTextView_unfoldText) ?: ResourceUtils.getString(R.string.unfold_text)
        foldText = a.getString(R.styleable.AutoFoldTextView_foldText) ?: ResourceUtils.getString(R.string.fold_text)
        canFoldBack = a.getBoolean(R.styleable.AutoFoldTextView_canFoldBack, true)
        canUnfold = a.getBoolean(R.styleable.AutoFoldTextView_canUnfold, true)
        foldTextBold = a.getBoolean(R.styleable.AutoFoldTextView_foldTextBold, true)
        setMaxLines(maxLinesBeforeFold)
    }

    /**
     * The limit is set first so setContent uses it both for maxLines and for the overflow check.
     */
    fun setContentWithMaxLines(content: CharSequence?, maxLines: Int) {
        maxLinesBeforeFold = maxLines
        setContent(content)
    }

    /**
     * Collapse the text
     */
    private fun collapse() {
        setMaxLines(maxLinesBeforeFold)
        collapsedText?.let {
            setText(it)
        }
    }

    /**
     * Expand the text
     */
    fun expand() {
        setMaxLines(Int.MAX_VALUE)
        expandedText?.let {
            setText(it)
        }
    }

    fun setContent(content: CharSequence?) {
        this.content = content
        collapsedText = null
        expandedText = null
        setText(content)
        setMaxLines(maxLinesBeforeFold)

        // Ellipsize is cleared because computeCollapsedText appends its own clickable ellipsis.
        setEllipsize(null)
        OneShotPreDrawListener.add(this) {
            Logger.logInfo("AutoFoldTextView") { "onPreDraw ${ViewUtils.describe(this)} $lineCount $maxLinesBeforeFold $text" }
            if (lineCount > maxLinesBeforeFold) {
                // Both versions are built in a later main-thread task, reading the layout that was
                // measured for the full text.
                ResourceUtils.postOnMain {
                    // 折叠
                    collapsedText = computeCollapsedText()
                    expandedText = computeExpandedText()
                    collapse()

                    // Links only get a movement method once spans are shown, so the ClickableSpans
                    // receive taps; the transparent highlight hides the pressed tint.
                    movementMethod = LinkMovementMethod.getInstance()
                    setHighlightColor(ResourceUtils.getColor(R.color.transparent))
                }
            }

        }
    }

    fun setFoldListener(foldListener: FoldListener) {
        this.foldListener = foldListener
    }

    private fun setLinkTextPaint(paint: TextPaint) {
        paint.color = foldTextColor
        paint.isUnderlineText = false
        paint.isFakeBoldText = foldTextBold
    }

    // Compute the text to display while collapsed
    private fun computeCollapsedText(): CharSequence {
        // Keeps every line before the last visible one and trims the last visible line until it,
        // the ellipsis and the unfold label fit the layout width; with a limit of 2, line index 1
        // is the one trimmed.
        val start = layout.getLineStart(maxLinesBeforeFold - 1)
        val end = layout.getLineEnd(maxLinesBeforeFold - 1)
        // Initially sliced at this point
        var collapsedText = text.subSequence(start, end).trim()
        val width = layout.width

        // Drops one character per pass; if even an empty line cannot hold the label, the loop
        // stops at empty and only the label is appended.
        while (collapsedText.isNotEmpty() && paint.measureText("$collapsedText$ellipsisTextSpannable") > width) {
            // Remove the last character
            collapsedText = collapsedText.dropLast(1)
        }

        return SpannableStringBuilder().apply {
            append(text.subSequence(0, start))
            append(collapsedText)
            append(ellipsisTextSpannable)
        }
    }

    /**
     * Only the part after prefix carries the span, so only it is styled by setLinkTextPaint and
     * reacts to taps; the default click does nothing.
     */
    fun buildClickableSpan(
        prefix: CharSequence,
        linkText: CharSequence,
        onLinkClick: (View) -> Unit = { noOpClick(it) }
    ): SpannableString {
        return SpannableString("$prefix$linkText").apply {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    setLinkTextPaint(ds)
                }
            }
            setSpan(
                clickableSpan,
                prefix.length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Compute the text to display while expanded
     */
    private fun computeExpandedText(): CharSequence {
        // Without fold-back, the expanded version is the plain full text with no fold label.
        if (canFoldBack.not()) {
            return text
        }

        if (foldInline) {
            return SpannableStringBuilder().apply {
                append(text)
                append(foldTextSpannable)
            }
        }

        // Pads so the label ends near the right edge: with width 600, a 400 px last line and an 80
        // px label, 120 px of spaces go before it; if the label does not fit, it moves to a new
        // line after 520 px of spaces.
        val lastLineStart = layout.getLineStart(lineCount - 1)
        val lastLineText = text.subSequence(lastLineStart, text.length)
        val maxWidth = layout.width
        val endTextWidth = paint.measureText(foldTextSpannable.toString())
        val lastLineWidth = paint.measureText(lastLineText.toString())
        if (lastLineWidth + endTextWidth > maxWidth) {
            // 最后一行放不下，换行后塞进去，右对齐
            return SpannableStringBuilder().apply {
                append(text)
                append("\n")
                val spaces = spacesForWidth(paint, maxWidth - endTextWidth)
                append(spaces)
                append(foldTextSpannable)
            }
        }

        // 最后一行放得下，右对齐
        return SpannableStringBuilder().apply {
            append(text)
            val spaces = spacesForWidth(paint, maxWidth - lastLineWidth - endTextWidth)
            append(spaces)
            append(foldTextSpannable)
        }
    }

    /**
     * isFold is true for a click on the fold label and false for a click on the ellipsis and
     * unfold label.
     */
    fun interface FoldListener {
        /**
         * @return true if the fold should be consumed by you
         */
        fun onFoldToggle(view: View, isFold: Boolean): Boolean
    }
}
