/*
 * Reader base built on an empty string; subclasses override the read methods and close to supply
 * real content.
 */
package es.bellalia.citius.declare.util.metadata

import java.io.Closeable
import java.io.StringReader

abstract class SimpleFile : StringReader(""), Closeable
