/*
 * Provides the platform's identity generator, returning a random UUID as a string.
 */
package shared.data

import java.util.UUID

actual fun generateIdentity(): String = UUID.randomUUID().toString()
