/* Stand-in for React Native (not runnable on the JVM): native views; this app has none. */
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
