/*
 * Listener that, once ready, installs the activity's delegate and then hands it the restored
 * state.
 */
package compat;

import listeners.ReadyListener;

public final class DelegateInitializer implements ReadyListener {
    public final CompatActivity activity;

    @Override
    public final void onReady() {
        CompatDelegate delegate = activity.getDelegate();
        delegate.install();
        // The restored bundle under this key is consumed and discarded, and the delegate is
        // notified only after that.
        activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        delegate.onStateRestored();
    }

    public DelegateInitializer(CompatActivity activity) {
        this.activity = activity;
    }
}
