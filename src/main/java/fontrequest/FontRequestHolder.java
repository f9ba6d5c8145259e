package fontrequest;

import androidx.core.content.res.ResourcesCompat;

import font.FontResultSink;

public final class FontRequestHolder {
   /**
    * Hands a font request's result on to a ResourcesCompat.FontCallback.
    */
   public static final class CallbackAdapter implements FontResultSink {
      public final ResourcesCompat.FontCallback fontCallback;

      public CallbackAdapter(ResourcesCompat.FontCallback fontCallback) {
         this.fontCallback = fontCallback;
      }
   }
}
