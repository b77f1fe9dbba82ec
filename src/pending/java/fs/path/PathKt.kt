/*
 * Extension shortcuts that pass path resolution and string parsing to PathResolver and PathParser.
 */
package fs.path

import fs.path.Path
import paths.PathParser
import paths.PathResolver

internal fun Path.resolve(child: String): Path {
  return PathResolver.resolve(this, child)
}

internal fun String.toPath(): Path {
  return PathParser.parse(this)
}
