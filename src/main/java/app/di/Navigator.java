package app.di;

/**
 * App-wide navigator; AppContainer builds one.
 */
public final class Navigator {
}
