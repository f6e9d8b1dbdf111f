/*
 * Runs a block repeatedly until the calling coroutine is cancelled, with exponential backoff. Both
 * successful and failed runs wait before the next run. A success resets the delay to firstDelay,
 * and every wait doubles the delay for the next one, up to maxDelay.
 */
package shared.util

import io.github.oshai.kotlinlogging.KLogger
import kotlinx.coroutines.currentCoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

suspend fun retryUntilCancelled(
	logger: KLogger,
	logName: String,
	firstDelay: Duration = 250.milliseconds,
	maxDelay: Duration = 64.seconds,
	block: suspend RetryScope.() -> Unit,
) {
	var currentDelay = firstDelay
	var initialAttempt = true
	val factor = 2.0
	val retryScope = RetryScope()
	while (currentCoroutineContext().isActive) {
		var finished = true
		try {
			logger.debug { "$logName: ${if (initialAttempt) "initial attempt" else "retrying"}!" }
			block(retryScope)
			currentDelay = firstDelay
		} catch (e: CancellationException) {
			logger.debug(e) { "$logName: cancelled (${e.message}), will not retry" }
			throw e
		} catch (e: ExplicitRetryException) {
			logger.warn { "$logName: aborted for retry (${e.message}), will retry in $currentDelay" }
			finished = false
		} catch (e: Throwable) {
			logger.warn { "$logName: failed (${e.message}), will retry in $currentDelay" }
			finished = false
		} finally {
			initialAttempt = false
		}
		if (finished) logger.info { "$logName: finished, will retry in $currentDelay" }
		delay(currentDelay)
		// With the defaults, consecutive failures wait 250ms, 500ms, 1s and so on, capped at 64s.
		currentDelay = (currentDelay * factor).coerceAtMost(maxDelay)
	}
}
