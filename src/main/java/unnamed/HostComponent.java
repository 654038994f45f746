/*
 * Wraps a React Native ReactApplicationContext and returns it through getReactContext.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

public class HostComponent {
    private final ReactApplicationContext reactContext;

    public HostComponent(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public ReactApplicationContext getReactContext() {
        return reactContext;
    }
}
