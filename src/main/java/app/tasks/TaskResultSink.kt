/*
 * Receives a failed task's outcome: fail with its exception, then complete.
 */
package app.tasks

/**
 * Where FailureHandler's last kind hands a failed task: the failure first, then the end of the
 * results.
 */
interface TaskResultSink {
    fun fail(e: Exception)
    fun complete()
}
