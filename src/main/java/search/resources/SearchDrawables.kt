/*
 * Declares each search drawable as a lazily built DrawableResource extension on
 * SearchResources.DrawableAccessor, so each object is created once on first read and then reused.
 * Each resource holds one ResourceItem with no qualifiers, pointing to an XML file in the drawable
 * folder under basePath. registerDrawables copies all eleven into a name-keyed map, which
 * DrawableRegistry uses to build the shared drawables lookup.
 */
@file:OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)

package search.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

// Root of this module's packaged resources.
private const val basePath: String = "composeResources/com.garsaren.galdelin.compose.search.resources/"

/**
 * The id is "drawable:" plus the file name without its extension, while registerDrawables keys the
 * same entry by the bare file name.
 */
internal val SearchResources.DrawableAccessor.imageTemplateMultiIc: DrawableResource by lazy {
    // An empty qualifier set means this one file is chosen whatever the locale, theme or density;
    // the two -1 values are the same for every entry here.
    DrawableResource(
        id = "drawable:image_template_multi_ic",
        items = setOf(
            ResourceItem(
                emptySet(),
                "${basePath}drawable/image_template_multi_ic.xml",
                -1,
                -1
            )
        )
    )
}

/**
 * Same shape as the multi template icon; only the id and path differ, and both must name the same
 * file.
 */
internal val SearchResources.DrawableAccessor.imageTemplateSingleIc: DrawableResource by lazy {
    DrawableResource(
        id = "drawable:image_template_single_ic",
        items = setOf(
            ResourceItem(
                emptySet(),
                "${basePath}drawable/image_template_single_ic.xml",
                -1,
                -1
            )
        )
    )
}

/**
 * Lazy delegation means the first read on any thread builds the resource, and every later read
 * returns that same instance.
 */
internal val SearchResources.DrawableAccessor.imageTemplateXIc: DrawableResource by lazy {
    DrawableResource(
        id = "drawable:image_template_x_ic",
        items = setOf(
            ResourceItem(
                emptySet(),
                "${basePath}drawable/image_template_x_ic.xml",
                -1,
                -1
            )
        )
    )
}

/**
 * Adding a drawable needs a new accessor like this plus a matching map.put in registerDrawables;
 * otherwise a lookup by name will not find it.
 */
internal val SearchResources.DrawableAccessor.searchBackIc: DrawableResource by lazy {
    DrawableResource(
        id = "drawable:search_back_ic",
        items = setOf(
            ResourceItem(
                emptySet(),
                "${basePath}drawable/search_back_ic.xml",
                -1,
                -1
            )
        )
    )
}

/**
 * The path is basePath plus drawable/ and the file name, for example ending in
 * drawable/search_history_clock_ic.xml for this entry.
 */
internal val SearchResources.DrawableAccessor.searchHistoryClockIc: DrawableResource by lazy {
    DrawableResource(
        id = "drawable:search_history_clock_ic",
        items = setOf(
            ResourceItem(
                emptySet(),
                "${basePath}drawable/search_history_clock_ic.xml",
                -1,
                -1
            )
        )
    )
}

internal val SearchResources.DrawableAccessor.searchHistoryDelAllIc: DrawableResource by lazy {
    DrawableResource(
        id = "drawable:search_history_del_all_ic",
        items = setOf(
            ResourceItem(
                emptySet(),
                "${basePath}drawable/search_history_del_all_ic.xml",
                -1,
                -1
            )
        )
    )
}

/**
 * Not to be confused with searchHistoryDelAllIc, because their ids and paths differ only by the
 * _all part.
 */
internal val SearchResources.DrawableAccessor.searchHistoryDelIc: DrawableResource by lazy {
    DrawableResource(
        id = "drawable:search_history_del_ic",
        items = setOf(
            ResourceItem(
                emptySet(),
                "${basePath}drawable/search_history_del_ic.xml",
                -1,
                -1
            )
        )
    )
}

internal val SearchResources.DrawableAccessor.searchHistoryExpandIc: DrawableResource by lazy {
    DrawableResource(
        id = "drawable:search_history_expand_ic",
        items = setOf(
            ResourceItem(
                emptySet(),
                "${basePath}drawable/search_history_expand_ic.xml",
                -1,
                -1
            )
        )
    )
}

/**
 * The image template entries above lack the search_ prefix that this and the other search icons
 * share.
 */
internal val SearchResources.DrawableAccessor.searchIc: DrawableResource by lazy {
    DrawableResource(
        id = "drawable:search_ic",
        items = setOf(
            ResourceItem(
                emptySet(),
                "${basePath}drawable/search_ic.xml",
                -1,
                -1
            )
        )
    )
}

internal val SearchResources.DrawableAccessor.searchQueryClearIc: DrawableResource by lazy {
    DrawableResource(
        id = "drawable:search_query_clear_ic",
        items = setOf(
            ResourceItem(
                emptySet(),
                "${basePath}drawable/search_query_clear_ic.xml",
                -1,
                -1
            )
        )
    )
}

internal val SearchResources.DrawableAccessor.searchSugIc: DrawableResource by lazy {
    DrawableResource(
        id = "drawable:search_sug_ic",
        items = setOf(
            ResourceItem(
                emptySet(),
                "${basePath}drawable/search_sug_ic.xml",
                -1,
                -1
            )
        )
    )
}

// Fills the given map with every drawable of this module, keyed by file name.
@ExperimentalResourceApi
internal fun registerDrawables(map: MutableMap<String, DrawableResource>) {
    // Keys are bare file names; a repeated key would replace the earlier entry, because put
    // overwrites it.
    map.put("image_template_multi_ic", SearchResources.DrawableAccessor.imageTemplateMultiIc)
    map.put("image_template_single_ic", SearchResources.DrawableAccessor.imageTemplateSingleIc)
    map.put("image_template_x_ic", SearchResources.DrawableAccessor.imageTemplateXIc)
    map.put("search_back_ic", SearchResources.DrawableAccessor.searchBackIc)
    map.put("search_history_clock_ic", SearchResources.DrawableAccessor.searchHistoryClockIc)
    map.put("search_history_del_all_ic", SearchResources.DrawableAccessor.searchHistoryDelAllIc)
    map.put("search_history_del_ic", SearchResources.DrawableAccessor.searchHistoryDelIc)
    map.put("search_history_expand_ic", SearchResources.DrawableAccessor.searchHistoryExpandIc)
    map.put("search_ic", SearchResources.DrawableAccessor.searchIc)
    map.put("search_query_clear_ic", SearchResources.DrawableAccessor.searchQueryClearIc)
    // Reached from buildDrawables behind the lazy drawables property, so on that path these puts
    // run only once.
    map.put("search_sug_ic", SearchResources.DrawableAccessor.searchSugIc)
}
