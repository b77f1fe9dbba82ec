/*
 * Maps home feed section layouts to their integer sectionType values.
 */
package section

/** Layout of a home feed section (FeedSection.sectionType). */
enum class SectionType(val value: Int) {
    Unknown(0),
}
