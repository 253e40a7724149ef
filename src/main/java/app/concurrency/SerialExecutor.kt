/*
 * Queues commands and hands them to the delegate one at a time. Each command is wrapped so that,
 * when it finishes or throws, it pulls the next one. active is non-null while a command is in
 * flight.
 */
package app.concurrency

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs the submitted commands one after another on [delegate]. */
class SerialExecutor(val delegate: Executor) : Executor {
    val tasks = ArrayDeque<Runnable>()

    var active: Runnable? = null
    val lock = Any()

    fun drainQueue() {
        synchronized(lock) {
            active = tasks.poll()
            active?.also { delegate.execute(it) }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(Runnable {
                try {
                    command.run()
                } finally {
                    drainQueue()
                }
            })
            // Starts draining only when idle; otherwise the running wrapper's finally picks this
            // command up.
            if (active == null) drainQueue()
        }
    }
}
