/*
 * Checks sha256Hex against the expected lowercase digest of "abc" and checks which hash sets
 * requireValidSha256HexHashes accepts.
 */
package shared.util

import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class HashingTest {

	private val abcHash = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"

	@Test
	fun sha256HexIsLowercaseDigest() = assertEquals(abcHash, Hashing.sha256Hex("abc".toByteArray()))

	@Test
	fun requireValidSha256HexHashesAcceptsOnlyWholeHexHashes() {
		Hashing.requireValidSha256HexHashes(setOf(abcHash, abcHash.uppercase()))
		Hashing.requireValidSha256HexHashes(emptySet())
		// A 63-character value and one ending in the non-hex "g" are each rejected even beside a
		// valid hash, and the message names the bad value.
		for (bad in listOf(abcHash.drop(1), abcHash.dropLast(1) + "g")) {
			val e = assertFailsWith<IllegalArgumentException> {
				Hashing.requireValidSha256HexHashes(setOf(abcHash, bad))
			}
			assertContains(e.message!!, bad)
		}
	}
}
