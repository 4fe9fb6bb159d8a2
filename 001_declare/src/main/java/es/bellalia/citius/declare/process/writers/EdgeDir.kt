/*
 * Lists the directions an edge may point: none, forward, backward or both.
 */
package es.bellalia.citius.declare.process.writers

enum class EdgeDir {
    NONE,
    FORWARD,
    BACKWARD,
    BOTH
}
