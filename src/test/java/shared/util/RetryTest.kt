/*
 * Checks retryUntilCancelled back-off timing in virtual time and checks that a
 * CancellationException from the block ends it at once.
 */
package shared.util

import io.github.oshai.kotlinlogging.KotlinLogging
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class RetryTest {

	private val logger = KotlinLogging.logger {}

	@Test
	fun backOffDoublesUpToMaxAndSuccessResetsIt() = runTest {
		val times = mutableListOf<Long>()
		val job = launch {
			retryUntilCancelled(logger, "test", 100.milliseconds, 300.milliseconds) {
				times += currentTime
				when (times.size) {
					1 -> RetryScope.abortForRetry("abort")
					in 2..4 -> error("fail")
				}
			}
		}
		advanceTimeBy(1150)
		job.cancelAndJoin()
		// After the abort and failures the delays are 100, 200 and then 300, capped; after the
		// success at 900 the delay returns to 100, and successful runs repeat until the cancel at
		// 1150.
		assertEquals(listOf<Long>(0, 100, 300, 600, 900, 1000, 1100), times)
	}

	@Test
	fun cancellationFromBlockIsNotRetried() = runTest {
		var runs = 0
		assertFailsWith<CancellationException> {
			retryUntilCancelled(logger, "test") { runs++; throw CancellationException("stop") }
		}
		// The exception propagated on the first run without a retry.
		assertEquals(1, runs)
	}
}
