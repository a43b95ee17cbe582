/*
 * Collecting end of the transfer path: SubmitTask hands each drained batch to send, and urls keeps
 * every batch in arrival order.
 */
package app.transfer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.SourceConfig;

/**
 * Where the urls of a TransferQueue end up: it keeps them in the order they arrive.
 */
public final class Source {
    public final SourceConfig config;
    /**
     * The list is synchronized, so one batch's addAll is not interleaved with another's; code that
     * iterates it must still hold the list's lock.
     */
    public final List<String> urls = Collections.synchronizedList(new ArrayList<>());

    public Source(SourceConfig config) {
        this.config = config;
    }

    public void send(List<String> batch) {
        urls.addAll(batch);
    }
}
