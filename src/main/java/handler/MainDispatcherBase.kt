package handler

import kotlinx.coroutines.Delay as MainDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher as BaseDispatcher

/**
 * Common base of the main-thread dispatchers that are also a [MainDispatcher].
 */
@OptIn(InternalCoroutinesApi::class)
public sealed class MainDispatcherBase : BaseDispatcher(), MainDispatcher
