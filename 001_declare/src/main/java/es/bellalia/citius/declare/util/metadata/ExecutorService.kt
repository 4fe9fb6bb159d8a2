/*
 * Default executor: a task runs synchronously on the caller's thread each time get is called, and
 * shutdown does nothing.
 */
package es.bellalia.citius.declare.util.metadata

open class ExecutorService {

    open fun <T> submit(task: () -> T): Future<T> {
        return object : Future<T>() {
            override fun get(): T = task()
        }
    }

    open fun shutdown() {}

}
