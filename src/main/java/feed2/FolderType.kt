/*
 * Each entry pairs with a fixed snake_case string, so renaming an entry leaves the code it sends
 * unchanged.
 */
package feed2

/** Which asset list a feed page shows (AssetFeedParams.feedType); value is the route's feedType. */
enum class FolderType(val value: String) {
    Default("default"),
    CreateResult("create_result"),
    FolderDetail("folder_detail"),
    SelectDialog("select_dialog"),
    AiEditHistory("ai_edit_history"),
}
