/*
 * Takes Bitmaps back through put, its single method.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {

    void put(Bitmap bitmap);
}
