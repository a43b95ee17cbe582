package app.util;

/**
 * Layout strategy from API 24.
 */
public class LayoutStrategyApi24 extends LayoutStrategy {
}
