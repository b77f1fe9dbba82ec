/*
 * Three priority levels whose ordinal order runs LOW, NORMAL, HIGH.
 */
package app.network2;

public enum Priority {
    LOW,
    NORMAL,
    HIGH
}
