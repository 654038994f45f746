/*
 * Holds an app's context, name and id plus a deleted flag. getPersistenceKey joins the encoded
 * name and id into one key, and checkNotDeleted throws once the flag has been set.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

public class AppHandle {

    public Context context;
    public String name;
    public String appId;
    public boolean deleted;

    public AppHandle(Context context, String name, String appId) {
        this.context = context;
        this.name = name;
        this.appId = appId;
    }

    /**
     * URL-safe Base64 never produces "+", so the separator cannot clash with either part; name "a"
     * and appId "b" give "YQ+Yg".
     */
    public String getPersistenceKey() {
        return encode(name) + "+" + encode(appId);
    }

    public void checkNotDeleted() {
        if (deleted) {
            Failures.illegalState("App " + name + " was deleted");
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
