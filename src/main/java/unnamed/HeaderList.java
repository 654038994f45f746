/*
 * Header names and values kept in one flat array that alternates name, value, name, value.
 */
package unnamed;

public class HeaderList {
    private final String[] namesAndValues;

    public HeaderList(String... namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    public String name(int i) {
        // Pair i lives at 2i and 2i+1: for "a","1","b","2", size is 2 and name(1) is "b".
        return namesAndValues[2 * i];
    }

    public String value(int i) {
        return namesAndValues[2 * i + 1];
    }
}
