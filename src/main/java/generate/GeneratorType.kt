/*
 * NOT_SUPPORTED uses -1, apart from the positive codes 1 to 5.
 */
package generate

/** What produced an asset (GenerateAssetBean.generatorType); the codes follow the feed types. */
enum class GeneratorType(val value: Int) {
    VIDEO(1),
    IMAGE(2),
    TEMPLATE(3),
    IMAGE_TEMPLATE(4),
    AUDIO(5),
    NOT_SUPPORTED(-1),
}
