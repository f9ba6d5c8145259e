/*
 * When run, passes a font-retrieval failure code to the font callback held by the request's
 * callback adapter; ResultDispatcher posts it to a handler.
 */
package app.typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import fontrequest.FontRequestHolder;

public final class FailureRunnable implements Runnable {
   public final int code;
   public final FontsContractCompat.FontRequestCallback source;

   public FailureRunnable(FontsContractCompat.FontRequestCallback source, int code) {
      this.source = source;
      this.code = code;
   }

   @Override
   public final void run() {
      // The source must be a CallbackAdapter or this cast throws; when no callback is set, the
      // failure is ignored.
      ResourcesCompat.FontCallback callback = ((FontRequestHolder.CallbackAdapter) this.source).fontCallback;
      if (callback != null) {
         callback.onFontRetrievalFailed(this.code);
      }
   }
}
