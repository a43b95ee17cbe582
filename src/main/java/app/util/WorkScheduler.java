/*
 * Holds an int mode fixed at construction and no other state.
 */
package app.util;

/**
 * App-wide work scheduler; AppContainer builds one with its mode.
 */
public final class WorkScheduler {
    public final int mode;

    public WorkScheduler(int mode) {
        this.mode = mode;
    }
}
