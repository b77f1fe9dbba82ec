package app.paging

import app.list.ListItem

/**
 * Pairs a list of items with a LoadAction; type can be reassigned later.
 */
data class PagingData(var type: LoadAction, val data: List<ListItem>)
