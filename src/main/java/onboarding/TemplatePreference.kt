/*
 * Plain, non-serializable value holding one template choice's labels and image references.
 */
package onboarding

data class TemplatePreference(
    val id: String,
    val label: String,
    val title: String,
    val imageUrl: String,
    val placeholderResName: String
)
