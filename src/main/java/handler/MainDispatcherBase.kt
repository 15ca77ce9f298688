package handler

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Common base of the main-thread dispatchers that are also a [Delay].
 */
@OptIn(InternalCoroutinesApi::class)
public sealed class MainDispatcherBase : MainCoroutineDispatcher(), Delay
