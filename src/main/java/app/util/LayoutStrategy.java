package app.util;

/**
 * Layout strategy for devices below API 24; the subclasses are picked by SDK.
 */
public class LayoutStrategy {
}
