/*
 * Holds H5 debug settings, which default to disabled with empty strings.
 */
package app.debug

data class DebugH5Config(
  val enableH5Online: Boolean = false,
  val h5Url: String = "",
  val h5Lane: String = "",
  val h5Host: String = ""
)
