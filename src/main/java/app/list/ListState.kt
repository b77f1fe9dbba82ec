/*
 * Header and footer rows are kept in separate lists that submitList places around the body, so
 * they stay through every refresh. Callers change them through headers() and footers() and then
 * submit again. The no-more-items binder is registered at construction, so any list can end with
 * that row.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.multitype.NoMoreItemsBinder
import com.drakeet.multitype.MultiTypeAdapter

/**
 * The adapter of the list screens: header tips ([TipItem]) above the page items and footers
 * ([FooterItem]) below them. Binding the first row asks for the page before ([headerItemCallback])
 * and binding the last row asks for the page after ([footerItemCallback]), so one adapter pages both
 * ways; the view model decides whether a request loads anything. [customViewType] is the view
 * type a screen reserves for a row it lays out itself.
 */
open class ListState(
    val customViewType: Int = 0,
    private val footerItemCallback: () -> Unit = {},
    private val headerItemCallback: () -> Unit = {},
) : MultiTypeAdapter() {

    /** A row kept at the top of the list. */
    interface TipItem : ListItem

    /** A row kept at the bottom of the list. */
    interface FooterItem : ListItem

    // headers() and footers() return these lists themselves, so changes made through them show
    // only after the next submitList.
    private val headerRows = mutableListOf<TipItem>()
    private val footerRows = mutableListOf<FooterItem>()

    init {
        register(NoMoreItemsBinder.NoMoreItemsItem::class.java, NoMoreItemsBinder())
    }

    fun headers(): MutableList<TipItem> = headerRows

    fun footers(): MutableList<FooterItem> = footerRows

    fun headerCount(): Int = headerRows.size

    private var autoLoad = true

    /** Whether binding the first or last row asks for the page before or after (on by default). */
    fun setAutoLoad(enabled: Boolean) {
        autoLoad = enabled
    }

    /**
     * With diffing on, rows are told apart by their ids ([ListItem.id]), so a full refresh keeps
     * the holders of the rows that stay. Must be set before the adapter is attached.
     */
    fun setDiffEnabled(enabled: Boolean) {
        setHasStableIds(enabled)
    }

    /**
     * Shows [list] between the headers and the footers; header and footer rows found in [list]
     * are put back in their places. The caller notifies the change.
     */
    fun submitList(list: List<Any>) {
        // Header and footer objects in the incoming list are dropped, because the kept rows are
        // added again from headerRows and footerRows and so appear once, in fixed places. For
        // example, with headerRows [h] and footerRows [f], the list [h, a, b, f] becomes [h, a, b,
        // f], not [h, h, a, b, f, f].
        val body = list.filter { it !is TipItem && it !is FooterItem }
        // A new list replaces items instead of changing the old one; no change is notified here.
        items = ArrayList<Any>(headerRows.size + body.size + footerRows.size).apply {
            addAll(headerRows)
            addAll(body)
            addAll(footerRows)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // The row is bound first, and the paging callbacks run only after that.
        super.onBindViewHolder(holder, position, payloads)
        // These run on every bind of the first or last row, including a rebind after scrolling
        // back. With a single row, position 0 is also the last, so both callbacks run. itemCount
        // includes the footers, so the last row is the last footer when any footer is kept.
        if (autoLoad && position == 0) headerItemCallback()
        if (autoLoad && position == itemCount - 1) footerItemCallback()
    }
}
