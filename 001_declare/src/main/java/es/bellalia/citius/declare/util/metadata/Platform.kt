/*
 * Supplies JVM implementations of platform services on top of the standard library, kotlin-logging
 * and coroutines. Files are read through a UTF-8 reader wrapped as a SimpleFile, which the caller
 * must close. newExecutorService adapts a fixed thread pool to this package's ExecutorService and
 * Future types. Processes are run to completion, capturing exit code, stdout and stderr as text.
 */
package es.bellalia.citius.declare.util.metadata

import io.github.oshai.kotlinlogging.KotlinLogging
import io.github.oshai.kotlinlogging.Level

import java.nio.file.Files
import java.util.concurrent.Callable
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object Platform {

    /**
     * Built from the java.version property; the is* extensions in PlatformKt test this string for
     * substrings, so it must keep containing "JVM".
     */
    val id: String
        get() = "JVM v" + System.getProperty("java.version")

    fun getenv(name: String): String? {
        return System.getenv(name)
    }

    fun setDefaultLogLevel(level: Level) {
        // By Level's enum order, TRACE through WARN log the warning while ERROR and OFF return
        // silently; no level is ever applied here.
        if (level <= Level.WARN) {
            val logger = KotlinLogging.logger {}
            logger.warn {
                "Setting default log level (to ${level.name}) is not supported on JVM through the" +
                        " KOTLIN_LOGGING_LEVEL environment variable.\n" +
                        "You must use -Dorg.slf4j.simpleLogger.defaultLogLevel=<LEVEL> instead."
            }
        }
    }

    fun overrideArgs(args: Array<String>): Array<String> {
        return args
    }

    fun openFile(path: String): SimpleFile {
        // The reader is opened immediately, so a missing file throws here rather than on first
        // read.
        val fileStream = java.io.File(path).inputStream().reader(Charsets.UTF_8)

        return object : SimpleFile() {
            // Reads and close go to the file reader, bypassing the empty StringReader that
            // SimpleFile extends.
            override fun read(): Int = fileStream.read()
            override fun read(buf: CharArray, offset: Int, len: Int): Int = fileStream.read(buf, offset, len)
            override fun close() = fileStream.close()
        }
    }

    fun writeFile(path: String, content: String) {
        java.io.File(path).writeText(content)
    }

    /**
     * A null prefix is passed straight to createTempDirectory; the new directory is not deleted by
     * this method.
     */
    fun makeTempDir(prefix: String? = null): String {
        val path = Files.createTempDirectory(prefix)
        return path.toAbsolutePath().toString()
    }

    fun exec(vararg command: String): Triple<Int, String, String> {
        val process = ProcessBuilder(*command).start()
        var error = ""
        // stderr is drained on its own thread while stdout is read here, so a child filling one
        // pipe cannot stall reading of the other.
        val errorReader = Thread { error = process.errorStream.bufferedReader(Charsets.UTF_8).readText() }
        errorReader.start()
        val output = process.inputStream.bufferedReader(Charsets.UTF_8).readText()
        // join ensures the thread's write to error is complete before it is returned; the Triple
        // holds exit code, stdout, stderr.
        errorReader.join()
        return Triple(process.waitFor(), output, error)
    }

    fun ioDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    fun newExecutorService(): ExecutorService {
        return object : ExecutorService() {
            /**
             * Each returned executor owns its own pool, sized to the processor count at creation.
             */
            private val executor: java.util.concurrent.ExecutorService =
                Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())

            override fun <T> submit(task: () -> T): Future<T> {
                val future = executor.submit(Callable { task() })
                return object : Future<T>() {
                    // Blocks until the task finishes; a task failure surfaces as the
                    // ExecutionException thrown by the pool's future.
                    override fun get(): T = future.get()
                }
            }

            override fun shutdown() {
                executor.shutdown()
            }
        }
    }

    fun <T> runSuspend(block: suspend () -> T): MyPromise<T> {
        // Blocks the calling thread until block completes, then discards its result and returns an
        // empty MyPromise.
        return runBlocking {
            return@runBlocking block()
        }.let { MyPromise() }
    }

    fun onExit(): Any? = Unit
}
