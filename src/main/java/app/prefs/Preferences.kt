package app.prefs

/**
 * The preferences an AuthViewModel may be given; nothing is read from them yet.
 */
interface Preferences
