/*
 * A named business line, with DefaultBizType as the fallback whose name is "default".
 */
package app.logging2

/**
 * The business line a log line belongs to; its name is written with each line.
 */
interface BizType {
    val name: String
}

object DefaultBizType : BizType {
    override val name: String = "default"
}
