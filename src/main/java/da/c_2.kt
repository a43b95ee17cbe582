/*
 * Holds coroutine context elements as a left-leaning chain, where each node keeps its newest
 * element and everything added before it on the left, ending in a context that is not a chain.
 * Lookups walk right to left, fold visits left to right, and equality ignores order.
 */
package da

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// A context built from one element and the context to its left.
internal class c_2(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext,
) : CoroutineContext, Serializable {
    /**
     * The right element is checked first, so a key present twice resolves to the newer one.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is c_2) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // A match drops just this element and returns the left side as is.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // For example, removing A from [A, B] leaves the bare element B.
            newLeft === EmptyCoroutineContext -> element
            else -> c_2(element, newLeft)
        }
    }

    private fun chainLength(): Int {
        // Counts this element plus the tail as one each, so [A, B, C] gives 3.
        var length = 2
        var cur = left
        while (cur is c_2) {
            length++
            cur = cur.left
        }
        return length
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is c_2) return false
        if (other.chainLength() != chainLength()) return false
        var cur = this
        while (true) {
            val curElement = cur.element
            if (other[curElement.key] != curElement) return false
            val next = cur.left
            if (next !is c_2) {
                val lastElement = next as CoroutineContext.Element
                return other[lastElement.key] == lastElement
            }
            cur = next
        }
    }

    /**
     * Sums the element hashes, so it agrees with the order-free equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" +
                fold("") { acc, element ->
                    if (acc.isEmpty()) element.toString() else "$acc, $element"
                } + "]"
}
