/*
 * Holds one mutable, nullable File reference that callers can reassign.
 */
package app.media2

import java.io.File

class FileHolder(var file: File? = null) {
}
