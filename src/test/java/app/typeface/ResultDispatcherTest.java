package app.typeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.res.ResourcesCompat;

import fontrequest.FontRequestHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultDispatcherTest {
    private final List<Object> delivered = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ResourcesCompat.FontCallback callback = new ResourcesCompat.FontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface) {
            delivered.add(typeface);
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            delivered.add(reason);
        }
    };

    private void dispatch(ResourcesCompat.FontCallback to, Typeface typeface, int code) {
        new ResultDispatcher(new FontRequestHolder.CallbackAdapter(to), handler)
                .dispatch(new FontFetcher.FontResult(typeface, code));
    }

    @Test
    public void postsTypefaceOnZeroAndFailureCodeOtherwise() {
        dispatch(callback, Typeface.MONOSPACE, 0);
        dispatch(callback, Typeface.SERIF, -3);
        assertTrue(delivered.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Typeface.MONOSPACE, -3), delivered);
    }

    @Test
    public void dropsResultWithoutCallback() {
        dispatch(null, Typeface.MONOSPACE, 0);
        dispatch(null, null, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
