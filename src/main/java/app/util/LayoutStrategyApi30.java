package app.util;

/**
 * Layout strategy from API 30.
 */
public class LayoutStrategyApi30 extends LayoutStrategy {
}
