/*
 * Pairs each creation type with a route name and a numeric code, both unique across the entries,
 * and looks a type up from a route name.
 */
package app.status

/**
 * Kind of creation the creator page opens with. value is the route page name ("create?page=i2v")
 * and the name sent to H5 and in events; typeValue is the code carried in model parameters.
 */
enum class CreateType(val value: String, val typeValue: Int) {
    T2V("t2v", 1),
    I2V("i2v", 2),
    S2V("s2v", 3),
    A2I("a2i", 4),
    OMNI("omni", 5),
    EXTEND("extend", 6),
    AGENT_TEMPLATE("agent_template", 7);

    /** Name reported in events ("function", "create_type"). */
    val reportName: String get() = value
    /**
     * functionName and reportName both return value, so the two always agree.
     */
    val functionName: String get() = value

    /** The type's code as the uploads send it (fileScene). */
    val fileScene: Int get() = typeValue
    /**
     * fileScene and code both return typeValue, e.g. 2 for I2V.
     */
    val code: Int get() = typeValue

    /**
     * fromValue compares names exactly and with case, so "I2V", an unknown name or null all give
     * null.
     */
    companion object {
        /** The type named by a route page, or null when the page names none. */
        @JvmStatic
        fun fromValue(value: String?): CreateType? = entries.firstOrNull { it.value == value }
    }
}
