// Stand-in for Mojito's multi-content loader (imported as uv.g_2): the content loader of each page,
// and whether the page loads its target image.
package uv

interface g_2 {
    fun a(position: Int): tv.g_2

    fun b(position: Int): Boolean
}
