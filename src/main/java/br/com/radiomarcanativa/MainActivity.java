package br.com.radiomarcanativa;

import android.app.Activity;
import android.os.Bundle;

import unnamed.TaggedHolder;

/** The program's start: shows the overlay over its window while it lives. */
public class MainActivity extends Activity {

    public TaggedHolder overlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overlay = new TaggedHolder(this);
        overlay.attachOverlay();
    }

    @Override
    protected void onDestroy() {
        overlay.detachOverlay();
        super.onDestroy();
    }
}
