package ui.videos;

// Implemented by the generated component to inject the fragment's dependencies.
public interface FragmentInjector {
    /**
     * HiltBaseFragment calls this at most once per fragment instance.
     */
    void inject();
}
