package app.typeface;

import android.graphics.Typeface;

public final class FontFetcher {
   /**
    * A fetched typeface, or a result code other than 0 when the fetch failed.
    */
   public static final class FontResult {
      public final Typeface typeface;
      public final int resultCode;

      public FontResult(Typeface typeface, int resultCode) {
         this.typeface = typeface;
         this.resultCode = resultCode;
      }
   }
}
