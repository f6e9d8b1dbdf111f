/*
 * Keeps a bounded, mutex-guarded map whose insertion order doubles as recency order: each hit
 * removes and reinserts its key, so the first key is always the least recently used and is the one
 * evicted when the map is full.
 */
package shared.util

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LruCache<K, V> internal constructor(private val capacity: Int) {

	private val cache = LinkedHashMap<K, V>(capacity, /* loadFactor = */ 0.75f)
	private val mutex = Mutex()

	/**
	 * The factory runs while the lock is held, so concurrent callers wait; if it throws, nothing
	 * is added or evicted.
	 */
	suspend fun getOrPut(key: K, factory: suspend (K) -> V): V = mutex.withLock {
		(if (key in cache) cache.remove(key)!!
		else factory(key).also {
			// Eviction happens only for a new key: with capacity 2 holding a then b, adding c
			// drops a.
			if (cache.size == capacity) cache.remove(cache.keys.first())
		}).also {
			cache[key] = it
		}
	}

	suspend fun getOrNull(key: K): V? = mutex.withLock {
		(if (key in cache) cache.remove(key)!! else null).also {
			if (it != null) {
				cache[key] = it
			}
		}
	}

	suspend fun put(key: K, value: V) {
		mutex.withLock {
			if (key in cache)
				cache.remove(key)
			else if (cache.size == capacity)
				cache.remove(cache.keys.first())
			cache[key] = value
		}
	}

	private companion object
}

fun <K, V> lruCacheOf(
	capacity: Int,
): LruCache<K, V> = LruCache(capacity)
