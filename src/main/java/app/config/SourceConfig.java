/*
 * Immutable holder of a Source's name, set once in the constructor.
 */
package app.config;

/**
 * Settings of the Source that a TransferQueue feeds: its name.
 */
public final class SourceConfig {
    public final String name;

    public SourceConfig(String name) {
        this.name = name;
    }
}
