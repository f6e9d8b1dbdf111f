/*
 * Serves as the receiver for retry blocks, whose abortForRetry throws ExplicitRetryException to
 * request a retry.
 */
package shared.util

class RetryScope internal constructor() {

	companion object {
		@JvmStatic
		fun abortForRetry(reason: String): Nothing = throw ExplicitRetryException(reason)
	}
}
