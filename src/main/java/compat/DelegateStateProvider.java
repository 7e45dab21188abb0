/*
 * Saved-state provider that gives the registry an empty bundle for its owner activity.
 */
package compat;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public final class DelegateStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final CompatActivity mOwner;

    public DelegateStateProvider(CompatActivity owner) {
        mOwner = owner;
    }

    @Override
    public final Bundle saveState() {
        // A fresh bundle is built on every save, so nothing carries over from one save to the
        // next.
        Bundle out = new Bundle();

        // The delegate adds nothing to the saved bundle.
        mOwner.getDelegate();
        return out;
    }
}
