// Stand-in for Mojito's MojitoView (net.mikaelzero.mojito:mojito, not served): the viewer's frame
// that holds the shown picture (plain: a FrameLayout; the code here only names it in gesture callbacks).
package net.mikaelzero.mojito

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Empty body: unlike Mojito's MojitoView, which runs the viewer's drag-to-close gestures and open
 * and close animations, this one is only a plain FrameLayout.
 */
open class MojitoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
