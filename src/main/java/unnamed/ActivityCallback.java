package unnamed;

import android.widget.FrameLayout;

import br.com.radiomarcanativa.MainActivity;

import kotlin.jvm.functions.Function0;

/** A Function0 whose tag says what it makes; tag 28 makes the overlay of the holder's activity. */
public class ActivityCallback implements Function0 {

    public final int tag;
    public final TaggedHolder holder;

    public ActivityCallback(int tag, TaggedHolder holder) {
        this.tag = tag;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        switch (tag) {
            case 28:
                return new FrameLayout((MainActivity) holder.first);
            default:
                throw new IllegalStateException("unknown tag " + tag);
        }
    }
}
