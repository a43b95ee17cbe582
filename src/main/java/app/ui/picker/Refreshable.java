/*
 * Declares one no-argument refresh callback for classes that implement it.
 */
package app.ui.picker;

public interface Refreshable {
 void refresh();
}
