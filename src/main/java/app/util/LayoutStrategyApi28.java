package app.util;

/**
 * Layout strategy from API 28.
 */
public class LayoutStrategyApi28 extends LayoutStrategy {
}
