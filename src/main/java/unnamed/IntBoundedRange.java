package unnamed;

public class IntBoundedRange {
    public final int last;

    public IntBoundedRange(int last) {
        this.last = last;
    }
}
