/*
 * A stateless singleton read-only map that is always empty: every lookup misses and every view is
 * empty. It equals any empty map and hashes to 0. readResolve returns the same object, so
 * deserialization never yields a second instance.
 */
package app.collections

import java.io.Serializable

internal object EmptyMap : Map<Any?, Nothing>, Serializable {
    private const val serialVersionUID: Long = 8246714829545688274L
    private fun readResolve(): Any = EmptyMap

    override val entries: Set<Map.Entry<Any?, Nothing>> get() = emptySet()
    override val keys: Set<Any?> get() = emptySet()
    override val size: Int get() = 0
    override val values: Collection<Nothing> get() = emptyList()

    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"
    override fun isEmpty(): Boolean = true
    override fun containsKey(key: Any?): Boolean = false

    override fun containsValue(value: Nothing): Boolean = false
    override fun get(key: Any?): Nothing? = null
}
