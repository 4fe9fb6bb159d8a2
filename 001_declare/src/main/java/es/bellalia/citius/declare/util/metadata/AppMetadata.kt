/*
 * Compile-time constants describing the build's coordinates, version, source revision and
 * timestamps, usable wherever a constant expression is required.
 */
package es.bellalia.citius.declare.util.metadata

const val MAVEN_GROUP = "es.bellalia.citius"

const val VERSION = "1.0.0-SNAPSHOT"

const val GIT_REVISION = 20

const val GIT_SHA = "0f720891d8414caa01a4f0da3c6fa741944ded8a"

const val GIT_DATE = "2025-08-07T09:33:42Z"

const val GIT_BRANCH = "HEAD"

const val DIRTY = 0

const val BUILD_DATE = "2025-08-07T11:29:27Z"

const val BUILD_UNIX_TIME = 1754566167686L

const val MAVEN_NAME = "DECLARE"
