/*
 * The generated component is cast to this so attach can run inject.
 */
package app.status.saved;

public interface Injectable {

    void inject();
}
