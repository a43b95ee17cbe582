package app.init;

/**
 * Start-up step that AppContainer runs once.
 */
public final class Initializer {
}
