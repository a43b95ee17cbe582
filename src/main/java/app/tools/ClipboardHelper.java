/*
 * Holds an int mode fixed at construction and no other state.
 */
package app.tools;

/**
 * App-wide clipboard helper; AppContainer builds one with its mode.
 */
public final class ClipboardHelper {
    public final int mode;

    public ClipboardHelper(int mode) {
        this.mode = mode;
    }
}
