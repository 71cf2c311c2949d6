/* Stand-in for React Native (not runnable on the JVM): the host's lifecycle state. */
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
