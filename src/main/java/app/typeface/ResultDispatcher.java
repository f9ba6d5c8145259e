/*
 * Routes a finished font fetch to the requester's callback through the given handler, so the
 * callback runs on that handler's thread instead of the caller's.
 */
package app.typeface;

import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

import fontrequest.FontRequestHolder;

public final class ResultDispatcher {
   public final FontsContractCompat.FontRequestCallback resultTarget;
   public final Handler handler;

   public ResultDispatcher(FontRequestHolder.CallbackAdapter resultTarget, Handler handler) {
      this.resultTarget = resultTarget;
      this.handler = handler;
   }

   // Posts the typeface on success, otherwise the failure code
   public final void dispatch(FontFetcher.FontResult result) {
      int resultCode = result.resultCode;
      // Only RESULT_OK counts as success; every other code reaches onFontRetrievalFailed
      // unchanged.
      boolean succeeded = resultCode == FontsContractCompat.FontRequestCallback.RESULT_OK;
      if (succeeded) {
         handler.post(new TypefaceRunnable(resultTarget, result.typeface));
      } else {
         handler.post(new FailureRunnable(resultTarget, resultCode));
      }
   }
}
