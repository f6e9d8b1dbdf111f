/*
 * Checks that generateIdentity returns a 36-character string that java.util.UUID parses as version
 * 4 and that two calls differ.
 */
package shared.data

import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals

class IdentityTest {

	@Test
	fun generateIdentityIsRandomVersion4Uuid() {
		val id = generateIdentity()
		assertEquals(36, id.length)
		assertEquals(4, UUID.fromString(id).version())
		assertNotEquals(id, generateIdentity())
	}
}
