/*
 * Builder helpers: each creates a builder, runs the block on it as receiver, then builds, so build
 * errors reach the caller.
 */
package app.share3

inline fun shareContent(block: ShareContent.Builder.() -> Unit): ShareContent {
    val builder = ShareContent.newBuilder()
    builder.block()
    return builder.build()
}

inline fun shareItem(block: ShareItem.Builder.() -> Unit): ShareItem {
    val builder = ShareItem.builder()
    builder.block()
    return builder.build()
}
