/*
 * Writable two-way map contract that adds forcePut, a mutable inverse and a mutable value set.
 */
package com.valvitor.syvitro.crosscutting.customViews

interface MutableBiMap<K : Any, V : Any> : BiMap<K, V>, MutableMap<K, V> {
    fun forcePut(key: K, value: V): V?
    override val inverse: MutableBiMap<V, K>
    override val values: MutableSet<V>
}
