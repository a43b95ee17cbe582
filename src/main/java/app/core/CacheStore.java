package app.core;

/**
 * App-wide cache holder; AppContainer builds one.
 */
public final class CacheStore {
}
