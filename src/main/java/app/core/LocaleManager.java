package app.core;

/**
 * App-wide locale holder; AppContainer builds one.
 */
public final class LocaleManager {
}
