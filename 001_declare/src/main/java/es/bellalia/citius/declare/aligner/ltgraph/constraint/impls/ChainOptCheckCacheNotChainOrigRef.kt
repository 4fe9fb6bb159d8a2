/*
 * Exposes the nullable Boolean chainOptCheckCacheNotChainOrig of an LTGraphConstraintImpl receiver
 * as a mutable property reference, reading and writing it by casting the stored receiver.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ChainOptCheckCacheNotChainOrigRef(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, LTGraphConstraintImpl::class.java,
    "chainOptCheckCacheNotChainOrig", "getChainOptCheckCacheNotChainOrig()Ljava/lang/Boolean;", 0
) {
    override fun get(): Any? = (receiver as LTGraphConstraintImpl).chainOptCheckCacheNotChainOrig
    /**
     * A null value is stored as is; a non-null value that is not a Boolean fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as LTGraphConstraintImpl).chainOptCheckCacheNotChainOrig = value as Boolean?
    }
}
