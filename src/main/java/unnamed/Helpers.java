package unnamed;

public final class Helpers {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    // Status values are 1..count; a value's ordinal is one less.
    public static int[] statusValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int statusOrdinal(int status) {
        return status - 1;
    }
}
