/*
 * Two-way map with HashMaps of the same capacity for the forward and reverse tables; create copies
 * entries in with putAll.
 */
package com.valvitor.syvitro.crosscutting.customViews

import java.util.HashMap

class HashBiMap<K, V>(capacity: Int = 16) : AbstractBiMap<K, V>(HashMap(capacity), HashMap(capacity)) {
    companion object {
        fun <K, V> create(map: Map<K, V>): HashBiMap<K, V> {
            val bimap = HashBiMap<K, V>()
            bimap.putAll(map)
            return bimap
        }
    }
}
