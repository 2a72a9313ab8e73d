package com.valvitor.syvitro.crosscutting.customViews

/** A map whose values are unique too, so it can be read backwards through inverse. */
interface BiMap<K, V> : Map<K, V> {
    val inverse: BiMap<V, K>
    override val values: Set<V>
}
