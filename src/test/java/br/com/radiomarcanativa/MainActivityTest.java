/*
 * Robolectric test that MainActivity's overlay view is attached to the window's root view once the
 * activity is set up, and is detached again after it is destroyed.
 */
package br.com.radiomarcanativa;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsOverlayOverTheWindowUntilDestroyed() {
        // setup() drives the activity through creation to a resumed, visible state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View overlay = activity.overlay.getOverlay();
        assertSame(activity.getWindow().getDecorView().getRootView(), overlay.getParent());
        controller.destroy();
        assertNull(overlay.getParent());
    }
}
