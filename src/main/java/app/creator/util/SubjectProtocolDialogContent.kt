/*
 * Holds the link and display strings for one agreement confirmation dialog.
 */
package app.creator.util

data class SubjectProtocolDialogContent(
    val actionUrl: String,
    val actionStr: String ,
    val title: String,
    val desc: String,
    val btnConfirm: String,
    val btnCancel: String,
)
