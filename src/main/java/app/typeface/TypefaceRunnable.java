/*
 * When run, hands a retrieved typeface to the font callback of the request's callback adapter;
 * ResultDispatcher posts it so delivery happens on the handler's thread.
 */
package app.typeface;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import fontrequest.FontRequestHolder;

public final class TypefaceRunnable implements Runnable {
   public final FontsContractCompat.FontRequestCallback source;
   public final Typeface typeface;

   public TypefaceRunnable(FontsContractCompat.FontRequestCallback source, Typeface typeface) {
      this.source = source;
      this.typeface = typeface;
   }

   @Override
   public final void run() {
      // The source must be a CallbackAdapter or the cast throws ClassCastException; when no
      // callback is set, the typeface is dropped.
      ResourcesCompat.FontCallback callback = ((FontRequestHolder.CallbackAdapter) this.source).fontCallback;
      if (callback != null) {
         callback.onFontRetrieved(this.typeface);
      }
   }
}
