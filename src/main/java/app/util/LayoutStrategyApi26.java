package app.util;

/**
 * Layout strategy from API 26.
 */
public class LayoutStrategyApi26 extends LayoutStrategy {
}
