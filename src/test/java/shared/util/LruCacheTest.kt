/*
 * Traces recency and eviction in a two-entry cache where both hits and puts refresh a key.
 */
package shared.util

import kotlinx.coroutines.test.runTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class LruCacheTest {

	@Test
	fun evictsLeastRecentlyUsedAndHitsMakeKeysRecent() = runTest {
		val cache = lruCacheOf<String, Int>(2)
		var calls = 0
		val factory: suspend (String) -> Int = { calls++; it.length }
		assertEquals(1, cache.getOrPut("a", factory))
		cache.getOrPut("bb", factory)
		assertEquals(1, cache.getOrPut("a", factory))
		assertEquals(2, calls)
		// a was used on the line above, so bb is least recent and ccc evicts it; the getOrNull hit
		// on a then leaves ccc least recent for d.
		cache.getOrPut("ccc", factory)
		assertNull(cache.getOrNull("bb"))
		assertEquals(1, cache.getOrNull("a"))
		cache.put("d", 4)
		assertNull(cache.getOrNull("ccc"))
		cache.put("d", 9)
		assertEquals(listOf(1, 9), listOf(cache.getOrNull("a"), cache.getOrNull("d")))
	}
}
