package handler

import coroutine.BaseDispatcher
import coroutine.MainDispatcher

/**
 * Common base of the main-thread dispatchers that are also a [MainDispatcher].
 */
public sealed class MainDispatcherBase : BaseDispatcher(), MainDispatcher
