/*
 * Checks that mergeListValues keeps the left map's key order, appends new right keys, and adds
 * only unseen values, so x becomes [1, 2, 4].
 */
package shared.util

import kotlin.test.Test
import kotlin.test.assertEquals

class MapExtensionsTest {

	@Test
	fun mergeListValuesKeepsOrderAndDropsDuplicates() {
		val merged = mapOf("x" to listOf(1, 2), "y" to listOf(3)) mergeListValues
			mapOf("z" to listOf(5), "x" to listOf(2, 4, 1))
		assertEquals(mapOf("x" to listOf(1, 2, 4), "y" to listOf(3), "z" to listOf(5)), merged)
		assertEquals(listOf("x", "y", "z"), merged.keys.toList())
	}
}
