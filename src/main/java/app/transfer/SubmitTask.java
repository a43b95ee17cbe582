/*
 * Callable run on a background executor. It clears the channel's pending task, drains the buffer
 * under the channel lock, and then sends outside that lock.
 */
package app.transfer;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Sends what a channel's buffer holds to its queue's Source.
 */
public final class SubmitTask implements Callable<Void> {
    public final TransferQueue.Channel channel;

    public SubmitTask(TransferQueue.Channel channel) {
        this.channel = channel;
    }

    @Override
    public Void call() {
        // Cleared first, so a url submitted from here on dispatches a new task.
        channel.pendingTask.set(null);
        List<String> urls;
        // The drain and the flag reset happen as one step for any code that also locks the
        // channel.
        synchronized (channel) {
            ChannelBuffer buffer = channel.buffer.getReference();
            urls = buffer.drain();
            channel.buffer.set(buffer, false);
        }
        // An empty drain sends nothing.
        if (!urls.isEmpty()) {
            channel.queue.source.send(urls);
        }
        return null;
    }
}
