/*
 * Thrown by throwIfInterrupted; being a CancellationException, coroutines treat it as
 * cancellation.
 */
package es.bellalia.citius.declare.util.misc

import java.util.concurrent.CancellationException

class InterruptedException() : CancellationException("Algorithm interrupted")
