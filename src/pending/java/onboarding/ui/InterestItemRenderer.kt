/*
 * Renders one interest option per lazy-list index as a TemplatePreferenceCard, deriving its
 * selected, auto-scroll and enabled flags from selectedId and the shared selected holder. The
 * click lambda is kept through composer and rebuilt only when the combined checks on
 * allowMultiple, selected, onSelect and option are true or nothing is stored yet.
 */
package onboarding.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.M1_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import onboarding.InterestOption
import spec.MimeTypeSpec

/**
 * Gets invoked once for each item that's being rendered
 *
 * @param options
 * @param selectedId
 * @param allowMultiple when set, only the first selection is passed on
 * @param selected
 * @param onSelect
 */
class InterestItemRenderer(
    private val options: List<InterestOption>,
    private val selectedId: String?,
    private val allowMultiple: Boolean,
    private val selected: M1_2<Boolean>,
    private val onSelect: (String) -> Unit,
) : MimeTypeSpec<LazyItemScope, Int, Composer, Int, Unit> {
    override fun N(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When both bits of mask 6 are clear, dirty gains 4 or 2 from the check on item, e.g.
        // changed 0 with a true check gives 4.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.E(item)) 4 else 2)
        }
        // Same idea for index in bits 16 and 32.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.L(index)) 32 else 16)
        }
        // Mask 0x93 keeps bits 1, 2, 16 and 128, so the first argument is false only when they
        // read exactly 146.
        if (composer.j((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // Throws if index lies outside options.
            val option = options[index]
            composer.F(-971229269)

            val isSelected = selectedId == option.idAlt
            // E.g. allowMultiple true, selected true, selectedId "a" and option "b" gives true.
            val autoScroll = allowMultiple && readSelected(selected) && selectedId != option.idAlt
            // In allowMultiple mode every card turns disabled once selected is true.
            val enabled = !allowMultiple || !readSelected(selected)

            // Reuse the remembered click handler unless one of its inputs changed
            val invalid = composer.H(allowMultiple) or composer.E(selected) or composer.E(onSelect) or composer.E(option)
            var onClick: Any? = composer.j0()
            if (invalid || onClick === Composer.Empty) {
                onClick = click@{
                    if (allowMultiple) {
                        // Acts as a latch, so later clicks from any card sharing this holder do
                        // nothing.
                        if (readSelected(selected)) return@click
                        writeSelected(selected, true)
                    }
                    onSelect(option.idAlt)
                }
                composer.Z(onClick)
            }

            @Suppress("UNCHECKED_CAST")
            TemplatePreferenceCard(
                description = option.descriptionAlt,
                title = option.nameAlt,
                imageUrl = option.urlAlt,
                animatedImageUrl = option.animatedUrlAlt,
                isSelected = isSelected,
                autoScroll = autoScroll,
                enabled = enabled,
                onSelect = onClick as () -> Unit,
                composer,
                0,
            )
            composer.B()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.w()
        }
    }
}
