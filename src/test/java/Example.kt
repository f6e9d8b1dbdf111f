/*
 * Runs each shared utility once against the command-line arguments and prints the results: hashing
 * and hash validation, a two-entry LRU cache, merging list values of maps, identity generation,
 * and a retry loop that is cancelled after a fixed wait.
 */
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.milliseconds
import shared.data.generateIdentity
import shared.util.Hashing
import shared.util.RetryScope
import shared.util.lruCacheOf
import shared.util.mergeListValues
import shared.util.retryUntilCancelled

fun main(args: Array<String>) = runBlocking {
	val digests = args.map { Hashing.sha256Hex(it.toByteArray()) }
	args.zip(digests).forEach { (arg, digest) -> println("sha256Hex($arg) = $digest") }
	Hashing.requireValidSha256HexHashes(digests.toSet())
	println("requireValidSha256HexHashes: ${digests.size} digests pass")
	runCatching { Hashing.requireValidSha256HexHashes(setOf(args.first())) }
		.onFailure { println("requireValidSha256HexHashes refuses: ${it.message}") }

	val cache = lruCacheOf<String, Int>(2)
	args.forEach { cache.put(it, it.length) }
	// Capacity 2 keeps only the two most recently put keys, so args a, b, c print [b, c].
	println("lruCacheOf(2) still holds: ${args.filter { cache.getOrNull(it) != null }}")

	val merged = mapOf("args" to args.toList()) mergeListValues
		mapOf("args" to args.reversed(), "first" to args.take(1))
	println("mergeListValues: $merged")
	println("generateIdentity: ${generateIdentity()}")

	var runs = 0
	val job = launch {
		// Run 1 aborts and run 2 throws, and both are retried after back-off; later runs succeed,
		// and the loop keeps calling until the cancel below.
		retryUntilCancelled(KotlinLogging.logger {}, "example", firstDelay = 10.milliseconds) {
			when (++runs) {
				1 -> RetryScope.abortForRetry("first run")
				2 -> error("second run")
			}
		}
	}
	delay(200)
	job.cancelAndJoin()
	println("retryUntilCancelled: $runs runs before cancel")
}
