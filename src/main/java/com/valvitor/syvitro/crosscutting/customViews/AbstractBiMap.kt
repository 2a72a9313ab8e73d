/*
 * Keeps two maps mirrored so that each key has one value and each value has one key. Reads of
 * values and containsValue go to the reverse map, and writes update both maps together.
 */
package com.valvitor.syvitro.crosscutting.customViews

/**
 * BiMap over two maps kept in step: direct (key to value) and reverse (value to key). Putting a
 * value already held under another key throws IllegalArgumentException.
 */
abstract class AbstractBiMap<K, V> protected constructor(
        private val direct: MutableMap<K, V>,
        private val reverse: MutableMap<V, K>) : BiMap<K, V>, MutableMap<K, V> {

    /**
     * Built lazily over the same two maps with their roles swapped, so a write through either side
     * updates both.
     */
    override open val inverse: BiMap<V, K> by lazy { Inverse(reverse, direct, this) }

    override val size: Int get() = direct.size
    override fun isEmpty(): Boolean = direct.isEmpty()
    override fun containsKey(key: K): Boolean = direct.containsKey(key)
    override fun containsValue(value: V): Boolean = reverse.containsKey(value)
    override fun get(key: K): V? = direct[key]
    override val keys: MutableSet<K> get() = direct.keys
    override val values: MutableSet<V> get() = reverse.keys
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = direct.entries

    override fun put(key: K, value: V): V? {
        // Putting the same pair again is allowed: with {1→a}, put(1, a) passes, while put(2, a)
        // throws before either map changes.
        if (reverse.containsKey(value) && reverse[value] != key)
            throw IllegalArgumentException("value already present: $value")
        val old = direct.put(key, value)
        // Drops the reverse entry of the replaced value: with {1→a}, put(1, b) removes a→1 and
        // then adds b→1.
        if (old != null) reverse.remove(old)
        reverse[value] = key
        return old
    }

    override fun putAll(from: Map<out K, V>) {
        for ((key, value) in from) put(key, value)
    }

    override fun remove(key: K): V? {
        // A missing key returns null without touching the reverse map.
        if (!direct.containsKey(key)) return null
        val old = direct.remove(key)
        reverse.remove(old)
        return old
    }

    override fun clear() {
        direct.clear()
        reverse.clear()
    }

    private class Inverse<V, K>(direct: MutableMap<V, K>, reverse: MutableMap<K, V>, private val forward: AbstractBiMap<K, V>)
        : AbstractBiMap<V, K>(direct, reverse) {
        /**
         * Points back at the outer map, so inverse.inverse is the original instance rather than a
         * new wrapper.
         */
        override val inverse: BiMap<K, V> get() = forward
    }
}
