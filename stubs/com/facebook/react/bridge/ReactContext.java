// Stand-in for React Native's ReactContext: only the lifecycle moves that the project calls.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.common.LifecycleState;

public class ReactContext extends ContextWrapper {

    private LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;

    public ReactContext(Context base) {
        super(base);
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    /**
     * Only sets the state; React Native also notifies lifecycle listeners here.
     */
    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy() {
        lifecycleState = LifecycleState.BEFORE_CREATE;
    }
}
