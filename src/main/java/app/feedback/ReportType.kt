/*
 * Lists user actions by name only; no ordinal or value is attached beyond declaration order.
 */
package app.feedback

/** User action that a pending rating prompt was triggered by. */
enum class ReportType {
    Create,
    Download,
    Like,
    Post,
    Purchase,
    Share,
}
