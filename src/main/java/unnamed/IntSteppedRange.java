package unnamed;

public class IntSteppedRange extends IntBoundedRange {
    public IntSteppedRange(int first, int last, int step) {
        super(first >= last ? last : last - Math.floorMod(last - first, step));
    }
}
