/*
 * Returns a new PreviewItem with the shared config for every position, and true from b.
 */
package app.preview

class MultiContentLoader(private val config: PreviewConfig) : uv.g_2 {
    override fun a(position: Int): tv.g_2 {
        return PreviewItem("", config)
    }

    override fun b(position: Int): Boolean = true
}
