package kotlinx.coroutines

// Creates an event loop bound to the calling thread
internal fun createEventLoop(): EventLoop = BlockingEventLoop(Thread.currentThread())
