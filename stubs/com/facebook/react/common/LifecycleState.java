// Stand-in for React Native's LifecycleState (React Native is served only as an Android archive).
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
