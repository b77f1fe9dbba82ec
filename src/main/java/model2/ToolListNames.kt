/*
 * Read-only extension properties forward to the Java-style getters, so Kotlin callers can use
 * property syntax.
 */
package model2

// The tool list page's names for the tool list response and its categories.

val GetToolListResp.toolList: List<ToolItem> get() = getToolList()

val GetToolListResp.categoryList: List<ToolCategory> get() = getCategoryList()

val ToolCategory.identifier: String get() = getCategoryId()

val ToolCategory.label: String get() = getCategoryTitle()
