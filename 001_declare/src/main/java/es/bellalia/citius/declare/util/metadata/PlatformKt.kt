/*
 * Provides platform checks that search Platform.id for substrings, plus a file-level initializer
 * that reads KOTLIN_LOGGING_LEVEL, maps it to a Level and passes it to setDefaultLogLevel when
 * this file's class is initialized.
 */
@file:JvmName("PlatformKt")

package es.bellalia.citius.declare.util.metadata

import io.github.oshai.kotlinlogging.Level

val Platform.isJvm: Boolean
    get() = id.lowercase().contains("jvm")

val Platform.isJs: Boolean
    get() = id.lowercase().contains("js")

val Platform.isJsNode: Boolean
    get() = id.lowercase().contains("node")

val Platform.isJsBrowser: Boolean
    get() = id.lowercase().contains("browser")

val Platform.isNative: Boolean
    get() = id.lowercase().contains("native")

@Suppress("unused")
private val ignoreLoggingSetup: Boolean = Platform.getenv("KOTLIN_LOGGING_LEVEL")
    ?.uppercase()
    ?.let {
        // Matching is case-insensitive through uppercase; unrecognized values map to null, which
        // skips setDefaultLogLevel.
        when (it) {
            "INFO" -> Level.INFO
            "WARN" -> Level.WARN
            "DEBUG" -> Level.DEBUG
            "ERROR" -> Level.ERROR
            "TRACE" -> Level.TRACE
            else -> null
        }
    }
    ?.let {
        Platform.setDefaultLogLevel(it)
    }
    .let { true }
