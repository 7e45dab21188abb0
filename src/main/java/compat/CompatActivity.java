/*
 * Gives a plain platform Activity the AndroidX owner contracts: a lifecycle registry, a
 * saved-state registry and a Back dispatcher. onCreate works in a fixed order. It restores saved
 * state first and registers a provider under "androidx:appcompat". It then runs a
 * DelegateInitializer through the ReadyListener interface. Only after that does it let the
 * platform create the activity and attach ReportFragment. Back presses always pass through the
 * dispatcher, and getDelegate hands out one CompatDelegate per activity.
 */
package compat;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import listeners.ReadyListener;

/**
 * Base of every screen: a lifecycle and a saved-state registry for the AndroidX parts, the Back
 * dispatcher, one CompatDelegate and the window's action bar.
 */
public class CompatActivity extends Activity implements SavedStateRegistryOwner {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final SavedStateRegistryController savedStateController =
            SavedStateRegistryController.create(this);
    // With no enabled callback left, Back falls through to the platform's own handling.
    private final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(new Runnable() {
                @Override
                public void run() {
                    // Calls Activity.onBackPressed directly; calling this class's own override
                    // would lead straight back into the dispatcher.
                    CompatActivity.super.onBackPressed();
                }
            });
    private CompatDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The controller accepts a restore only while the lifecycle is still INITIALIZED, so this
        // runs before super.onCreate and before ReportFragment can move the registry on.
        savedStateController.performRestore(savedInstanceState);
        // Registering the same key twice throws, so this must happen only once per activity
        // instance.
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat",
                new DelegateStateProvider(this));
        ReadyListener readyListener = new DelegateInitializer(this);
        readyListener.onReady();
        super.onCreate(savedInstanceState);
        // Attaches the component that forwards the activity's lifecycle events to
        // lifecycleRegistry; nothing in this class moves the registry itself.
        ReportFragment.injectIfNeededIn(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the platform save, so the registered providers, including the one added in
        // onCreate, write into the same outState.
        savedStateController.performSave(outState);
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    /**
     * Created on the first call, and the same instance is returned afterwards.
     */
    public CompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new CompatDelegate(this);
        }
        return delegate;
    }

    /**
     * Null when the window has no action bar.
     */
    public CompatActionBar getCompatActionBar() {
        final ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return null;
        }
        // Each call wraps the current platform action bar in a new object whose hide() forwards to
        // it.
        return new CompatActionBar() {
            @Override
            public void hide() {
                actionBar.hide();
            }
        };
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateController.getSavedStateRegistry();
    }
}
