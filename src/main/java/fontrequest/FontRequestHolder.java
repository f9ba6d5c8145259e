package fontrequest;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

public final class FontRequestHolder {
   /**
    * Hands a font request's result on to a ResourcesCompat.FontCallback.
    */
   public static final class CallbackAdapter extends FontsContractCompat.FontRequestCallback {
      public final ResourcesCompat.FontCallback fontCallback;

      public CallbackAdapter(ResourcesCompat.FontCallback fontCallback) {
         this.fontCallback = fontCallback;
      }
   }
}
