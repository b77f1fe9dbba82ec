/*
 * Routes log lines like a tree logger: callers log through LogRouter, whose internal Dispatcher
 * formats the line once and then offers it to each planted tree. Tags pass through a per-thread
 * slot on each tree and are read once, so tagged() must be followed by a log call on the same
 * thread. Trees are kept in a CopyOnWriteArrayList, so a tree can be planted or uprooted while
 * another thread logs, and a loop already running keeps the list it started with.
 */
package app.logging2

import com.garsaren.blackbox.logger.LogConfig
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each log line to every planted tree that is enabled and accepts the line's tag and
 * priority.
 */
object LogRouter {

    abstract class LogTree {
        /**
         * A per-thread tag slot that is set before a log call and removed when read, so a tag
         * never carries over to the next line.
         */
        internal val explicitTag = ThreadLocal<String?>()

        open fun isEnabled(): Boolean = true

        open fun isLoggable(tag: String?, priority: Int): Boolean = true

        /** The tag set by LogRouter.tagged for this thread's next line, read once. */
        open fun getTag(): String? = explicitTag.get()?.also { explicitTag.remove() }

        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?, config: LogConfig?)

        fun log(priority: Int, message: String, config: LogConfig?, vararg args: Any?) =
            prepareLog(priority, null, message, config, args)

        fun logThrowable(priority: Int, t: Throwable, message: String, config: LogConfig?, vararg args: Any?) =
            prepareLog(priority, t, message, config, args)

        private fun prepareLog(priority: Int, t: Throwable?, message: String, config: LogConfig?, args: Array<out Any?>) {
            val tag = getTag()
            // The tag is read before these checks, so it is used up even when the line is dropped.
            if (!isEnabled() || !isLoggable(tag, priority)) return
            // The message is formatted only when args are given, so a message with a % and no args
            // is logged as it is; for example, ("%d items", 3) gives "3 items".
            var text = if (args.isEmpty()) message else message.format(*args)
            // The stack trace joins the text on a new line, and t is still passed to log so that a
            // tree can use it on its own.
            if (t != null) text += "\n" + t.stackTraceToString()
            log(priority, tag, text, t, config)
        }
    }

    /** The tree that LogRouter itself logs through: it forwards to every planted tree. */
    class Dispatcher : LogTree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?, config: LogConfig?) {
            for (tree in trees) {
                // A disabled tree is skipped before its tag is set, so no tag is left behind in
                // its slot.
                if (!tree.isEnabled()) continue
                // The dispatcher's tag is copied into each tree's slot and read back through
                // getTag, so a tree that overrides getTag can replace it. When there is no tag,
                // the tree reads whatever tag is waiting in its own slot.
                if (tag != null) tree.explicitTag.set(tag)
                val treeTag = tree.getTag()
                if (tree.isLoggable(treeTag, priority)) tree.log(priority, treeTag, message, t, config)
            }
        }
    }

    private val trees = CopyOnWriteArrayList<LogTree>()
    private val dispatcher = Dispatcher()

    fun plant(tree: LogTree) {
        // The dispatcher forwards to every planted tree, so planting it would make it forward to
        // itself.
        require(tree !== dispatcher) { "Cannot plant LogRouter into itself." }
        trees.add(tree)
    }

    fun uproot(tree: LogTree) {
        // Uprooting a tree that is not planted throws IllegalArgumentException.
        require(trees.remove(tree)) { "Cannot uproot tree which is not planted: $tree" }
    }

    fun clear() = trees.clear()

    /**
     * Returns a copy, so callers can't change the planted list through it.
     */
    fun trees(): List<LogTree> = trees.toList()

    fun treeCount(): Int = trees.size

    /** The next line logged through the returned tree on this thread carries tag. */
    fun tagged(tag: String): LogTree {
        // Sets the tag on the calling thread only; the next line logged through the dispatcher on
        // that thread reads it and clears it.
        dispatcher.explicitTag.set(tag)
        return dispatcher
    }

    fun log(priority: Int, message: String, config: LogConfig?, vararg args: Any?) =
        dispatcher.log(priority, message, config, *args)

    fun logThrowable(priority: Int, t: Throwable, message: String, config: LogConfig?, vararg args: Any?) =
        dispatcher.logThrowable(priority, t, message, config, *args)
}
