/*
 * Computes hex SHA-256 digests of byte arrays with Okio and checks that strings are well-formed
 * 64-character hex digests.
 */
package shared.util

import okio.Buffer

object Hashing {

	private val hexSha256Regex = Regex("""\b[A-Fa-f0-9]{64}\b""")

	@JvmStatic
	fun sha256Hex(bytes: ByteArray): String = Buffer().write(bytes).sha256().hex()

	@JvmStatic
	fun requireValidSha256HexHashes(hashes: Set<String>) {
		for (hash in hashes) {
			// The whole string must match, so surrounding text fails; an empty set passes, and the
			// first bad hash throws IllegalArgumentException.
			require(hash.matches(hexSha256Regex)) { "Invalid hex SHA-256 hash '$hash'" }
		}
	}
}
