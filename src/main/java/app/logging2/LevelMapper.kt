/*
 * Maps priorities one to one: a priority passes through unchanged, so Log.WARN stays 5.
 */
package app.logging2

/**
 * The Logan log type a line is written under: its Android priority (Log.VERBOSE .. Log.ASSERT).
 */
object LevelMapper {
    fun mapPriority(priority: Int): Int = priority
}
