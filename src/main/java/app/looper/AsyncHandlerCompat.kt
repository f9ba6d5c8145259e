@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.looper

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

/**
 * Creates asynchronous [Handler]s by looking up `Handler.createAsync` reflectively.
 */
object AsyncHandlerCompat {
  init {
    // Dispatcher on the main looper, or null if it can't be created
    val mainDispatcher: HandlerDispatcher? = runCatching {
      HandlerContext(createAsyncHandler(Looper.getMainLooper()))
    }.getOrNull()
  }

  @Volatile
  private var choreographer: Choreographer? = null

  @JvmStatic
  fun createAsyncHandler(looper: Looper): Handler =
    Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
      .invoke(null, looper) as Handler
}
