package shared.data

/**
 * Random version 4 UUID in its 36-character hyphenated text form; each platform gives the actual.
 */
expect fun generateIdentity(): String
