/*
 * Each phase is reported by its snake_case string, not by the name of the enum constant.
 */
package phase

/** A key moment of the create page's timeline (TimelineTracker), reported as [value]. */
enum class TimelinePhase(val value: String) {
    ENTER_CREATE_PAGE("enter_create_page"),
    PAGE_INIT_FINISH("page_init_finish"),
    PAGE_CLOSE("page_close"),
}
