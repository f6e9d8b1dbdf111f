/*
 * Merges two maps of lists key by key, with this map's keys ordered first.
 */
package shared.util

infix fun <K, V> Map<K, List<V>>.mergeListValues(other: Map<K, List<V>>): Map<K, List<V>> {
	val keys = this.keys + other.keys
	return LinkedHashMap<K, List<V>>().apply {
		for (key in keys) put(
			key,
			(this@mergeListValues[key].orEmpty().toMutableSet() + other[key].orEmpty()).toList(),
		)
	}
}
