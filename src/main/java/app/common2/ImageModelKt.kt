/*
 * Builds an ImageModel by passing the receiver string as all four constructor arguments.
 */
package app.common2

import com.pelneren.moss.common.bean.ImageModel

public inline fun String.toImageModel(): ImageModel = ImageModel(
    this,
    this,
    this,
    this,
)
