/*
 * Character-bounded batch of urls. update adds urls while the running total fits, and drain hands
 * the batch over and resets the total, so one SubmitTask sends at most capacity characters.
 */
package app.transfer;

import java.util.ArrayList;
import java.util.List;

/**
 * The urls a channel holds until a SubmitTask sends them, up to a number of characters.
 */
public final class ChannelBuffer {
    public final int capacity;
    private final List<String> urls = new ArrayList<>();
    private int length;

    public ChannelBuffer(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Takes the url when it fits in what is left of the capacity; answers whether it took it.
     */
    public boolean update(String url) {
        // A total equal to capacity still fits: with capacity 10 and 6 characters held, a
        // 4-character url is taken and a 5-character one is refused. A url longer than capacity is
        // never taken.
        if (length + url.length() > capacity) {
            return false;
        }
        urls.add(url);
        length += url.length();
        return true;
    }

    /**
     * Gives the urls held and empties the buffer.
     */
    public List<String> drain() {
        // The urls are copied before the clear, so later updates never reach the list the caller
        // got.
        List<String> held = new ArrayList<>(urls);
        urls.clear();
        length = 0;
        return held;
    }
}
