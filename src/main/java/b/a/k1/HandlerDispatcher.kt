package b.a.k1

import kotlinx.coroutines.CoroutineDispatcher

// A coroutine dispatcher that runs its blocks through an Android Handler
public abstract class HandlerDispatcher : CoroutineDispatcher()
