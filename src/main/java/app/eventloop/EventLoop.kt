@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.eventloop

import kotlinx.coroutines.internal.ArrayQueue

/** Amount one unconfined use adds to the use count. */
private const val UNCONFINED = 1L shl 32

/**
 * Event loop that keeps queued tasks and runs them one at a time.
 */
abstract class EventLoop : Dispatcher() {
  var useCount = 0L
  var isUnconfined = false
  private var queue: ArrayQueue<Task<*>>? = null

  fun decrementUseCount() {
    useCount -= UNCONFINED
    if (useCount > 0L) return

    if (!isUnconfined) return
    shutdown()
  }

  fun enqueue(task: Task<*>) {
    (queue ?: ArrayQueue<Task<*>>().also {
      queue = it
    }).addLast(task)
  }

  fun processNextTask(): Boolean = queue?.removeFirstOrNull()?.run()?.let { true } ?: false

  open fun shutdown() {}
}

/** Base of [EventLoop]. */
abstract class Dispatcher

/** A unit of work that an [EventLoop] queues and runs. */
abstract class Task<T> : Runnable
