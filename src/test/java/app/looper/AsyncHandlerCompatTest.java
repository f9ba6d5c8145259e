package app.looper;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncHandlerCompatTest {
    @Test
    public void handlerOnLooperSendsAsynchronousMessages() {
        Handler handler = AsyncHandlerCompat.createAsyncHandler(Looper.getMainLooper());
        assertSame(Looper.getMainLooper(), handler.getLooper());
        Message message = Message.obtain(handler);
        handler.sendMessage(message);
        assertTrue(message.isAsynchronous());
    }
}
