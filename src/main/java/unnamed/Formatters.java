package unnamed;

import kotlin.jvm.functions.Function1;

public final class Formatters {

    // Internal name to descriptor; one-letter primitive descriptors stay.
    public static final Function1 CLASS_DESCRIPTOR = name -> {
        String text = (String) name;
        return text.length() > 1 ? "L" + text + ";" : text;
    };
}
