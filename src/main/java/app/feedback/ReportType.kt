package app.feedback

/** A user action that the rating prompt (PraiseStrategy) counts toward asking for a rating. */
enum class ReportType {
    Download,
    Create,
    Like,
    Share,
    Post,
    Purchase,
}
