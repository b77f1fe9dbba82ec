/*
 * Integer codes for the media kinds an asset list can filter by.
 */
package feed2

/** The media filter of an asset list; value is the videoType / filterType that routes and args carry. */
enum class FilterType(val value: Int) {
    All(0),
    Video(1),
    Image(2),
    Template(3),
    Audio(4),
}
