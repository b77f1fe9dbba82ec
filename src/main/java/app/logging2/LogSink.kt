/*
 * Manages trees with the same plant, uproot, clear and listing calls as LogRouter, plus flush.
 */
package app.logging2

/**
 * Manages the trees that receive log lines.
 */
interface LogSink {
    fun plant(tree: LogRouter.LogTree)
    fun uproot(tree: LogRouter.LogTree)
    fun clear()
    fun flush()
    fun getTrees(): List<LogRouter.LogTree>
    fun getTreeCount(): Int
}
