package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/** A Function1 whose tag says what it does; tag 24 gives an annotation name's state from the holder's map. */
public class StateFunction implements Function1 {

    public final int tag;
    public final TaggedHolder holder;

    public StateFunction(int tag, TaggedHolder holder) {
        this.tag = tag;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object name) {
        switch (tag) {
            case 24:
                return ((Map) holder.first).get(name);
            default:
                throw new IllegalStateException("unknown tag " + tag);
        }
    }
}
