package app.eventloop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventLoopTest {
    private int shutdowns;

    private final EventLoop loop = new EventLoop() {
        @Override
        public void shutdown() {
            shutdowns++;
        }
    };

    private static Task<Object> adding(List<String> ran, String name) {
        return new Task<Object>() {
            @Override
            public void run() {
                ran.add(name);
            }
        };
    }

    @Test
    public void runsOneTaskAtATimeInOrder() {
        assertFalse(loop.processNextTask());
        List<String> ran = new ArrayList<>();
        loop.enqueue(adding(ran, "first"));
        loop.enqueue(adding(ran, "second"));
        assertTrue(loop.processNextTask());
        assertEquals(List.of("first"), ran);
        assertTrue(loop.processNextTask());
        assertEquals(List.of("first", "second"), ran);
        assertFalse(loop.processNextTask());
    }

    @Test
    public void shutsDownOnlyAnUnconfinedLoopWhoseCountReachesZero() {
        loop.setUseCount(2L << 32);
        loop.setUnconfined(true);
        loop.decrementUseCount();
        assertEquals(1L << 32, loop.getUseCount());
        assertEquals(0, shutdowns);
        loop.decrementUseCount();
        assertEquals(1, shutdowns);

        loop.setUseCount(1L << 32);
        loop.setUnconfined(false);
        loop.decrementUseCount();
        assertEquals(1, shutdowns);
    }
}
