/*
 * Holds exactly one of two values: a Left of type A or a Right of type B, told apart by isLeft and
 * isRight.
 */
package es.bellalia.citius.declare.util.collections

sealed class Either<out A, out B> {
    data class Left<out A>(val value: A): Either<A, Nothing>()
    data class Right<out B>(val value: B): Either<Nothing, B>()

    val isLeft get() = this is Left<A>
    val isRight get() = this is Right<B>

    companion object {
        /**
         * Returns the widened Either type, so callers don't get a bare Left or Right.
         */
        fun <A, B> left(value: A): Either<A, B> = Left<A>(value)
        fun <A, B> right(value: B): Either<A, B> = Right<B>(value)
    }
}
