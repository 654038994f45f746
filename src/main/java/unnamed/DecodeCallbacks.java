/*
 * Called when bounds are obtained and when a Bitmap decode completes, with the BitmapPool.
 */
package unnamed;

import android.graphics.Bitmap;

public interface DecodeCallbacks {

    void onObtainBounds();

    void onDecodeComplete(BitmapPool pool, Bitmap bitmap);
}
