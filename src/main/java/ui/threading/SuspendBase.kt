/*
 * Adds no members of its own to MainCoroutineDispatcher.
 */
package ui.threading

import kotlinx.coroutines.MainCoroutineDispatcher

internal abstract class SuspendBase : MainCoroutineDispatcher()
