/*
 * Exposes the nullable Boolean chainOptCheckCacheNoNotChainOrig of an LTGraphConstraintImpl
 * receiver as a mutable property reference, reading and writing it by casting the stored receiver.
 */
package es.bellalia.citius.declare.aligner.ltgraph.constraint.impls

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ChainOptCheckCacheNoNotChainOrigRef(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, LTGraphConstraintImpl::class.java,
    "chainOptCheckCacheNoNotChainOrig", "getChainOptCheckCacheNoNotChainOrig()Ljava/lang/Boolean;", 0
) {
    override fun get(): Any? = (receiver as LTGraphConstraintImpl).chainOptCheckCacheNoNotChainOrig
    /**
     * A null value is stored as is; a non-null value that is not a Boolean fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as LTGraphConstraintImpl).chainOptCheckCacheNoNotChainOrig = value as Boolean?
    }
}
