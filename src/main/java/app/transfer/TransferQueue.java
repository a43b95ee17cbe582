/*
 * Buffers submitted URLs in a channel and hands a task to a Dispatcher when the buffer update
 * reports true. Each queue owns a regular channel and an ad channel, each with its own buffer and
 * pending-task slot. submit on the queue feeds only the ad channel. A channel keeps at most one
 * task in its slot, so submits made while a task waits only update the buffer.
 */
package app.transfer;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.config.SourceConfig;
import app.worker.Dispatcher;

public final class TransferQueue {
    public final String name;
    public final Source source;
    public final Channel regularChannel = new Channel(false);
    public final Channel adChannel = new Channel(true);
    public final Dispatcher dispatcher;
    public final AtomicMarkableReference<String> pendingUrl = new AtomicMarkableReference<>(null, false);

    public TransferQueue(String name, SourceConfig sourceConfig, Dispatcher dispatcher) {
        this.name = name;
        this.source = new Source(sourceConfig);
        this.dispatcher = dispatcher;
    }

    public void submit(String url) {
        this.adChannel.submit(url);
    }

    public final class Channel {
        public final TransferQueue queue = TransferQueue.this;
        public final boolean isAd;
        public final AtomicMarkableReference<ChannelBuffer> buffer;
        public final AtomicReference<Callable<Void>> pendingTask = new AtomicReference<>(null);

        public Channel(boolean isChannelAd) {
            this.isAd = isChannelAd;
            // Ad channels get a buffer built with 8192 and regular channels one built with 1024.
            ChannelBuffer empty = new ChannelBuffer(isAd ? 8192 : 1024);
            this.buffer = new AtomicMarkableReference<>(empty, false);
        }

        private void submit(String url) {
            boolean mustSubmit;
            // Holding the lock makes the buffer update and the setting of its mark a single step
            // for other submits on this channel.
            synchronized (this) {
                boolean bufferHadRoom = this.buffer.getReference().update(url);
                if (bufferHadRoom) {
                    this.buffer.set(this.buffer.getReference(), true);
                    mustSubmit = true;
                } else {
                    mustSubmit = false;
                }
            }
            if (!mustSubmit) return;
            SubmitTask task = new SubmitTask(this);
            // Only dispatch when no other task is already pending
            while (!this.pendingTask.compareAndSet(null, task)) {
                if (this.pendingTask.get() != null) {
                    mustSubmit = false;
                    break;
                }
            }
            if (mustSubmit) {
                TransferQueue.this.dispatcher.submit(task);
            }
        }
    }
}
