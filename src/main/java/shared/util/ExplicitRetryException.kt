/*
 * Marks a deliberate abort that retryUntilCancelled catches, logs and retries after its current
 * backoff delay.
 */
package shared.util

internal class ExplicitRetryException(reason: String) : Exception(reason)
