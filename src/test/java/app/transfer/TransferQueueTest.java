/*
 * Checks that URLs submitted to TransferQueue reach its source in order through the Dispatcher,
 * and that a URL big enough to fill the buffer, as the test name puts it, is sent nowhere.
 */
package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import app.config.SourceConfig;
import app.worker.Dispatcher;

public class TransferQueueTest {
    private final Dispatcher dispatcher = new Dispatcher();
    private final TransferQueue queue = new TransferQueue("q", new SourceConfig("source"), dispatcher);

    /** Waits for what the dispatcher was handed before. */
    private void drainDispatcher() throws Exception {
        // This waits for earlier work only if the dispatcher runs tasks in the order they were
        // submitted.
        dispatcher.submit(() -> null).get();
    }

    @Test
    public void submittedUrlsReachTheSource() throws Exception {
        queue.submit("https://a");
        queue.submit("https://b");
        drainDispatcher();
        queue.submit("https://c");
        drainDispatcher();

        // The order holds within one drain and across drains.
        assertEquals(List.of("https://a", "https://b", "https://c"), queue.source.urls);
        assertNull(queue.adChannel.pendingTask.get());
        assertTrue(queue.regularChannel.buffer.getReference().drain().isEmpty());
    }

    @Test
    public void aFullBufferSendsNothing() throws Exception {
        queue.submit("x".repeat(8193));
        drainDispatcher();

        assertTrue(queue.source.urls.isEmpty());
        assertFalse(queue.adChannel.buffer.isMarked());
        assertNull(queue.adChannel.pendingTask.get());
    }
}
