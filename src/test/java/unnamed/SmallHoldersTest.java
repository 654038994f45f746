/*
 * Tests an int array of positions that shifts on insert and remove alongside a FullSpanEntry list,
 * a name=value string builder, and the printed strengths of a goal variable.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class SmallHoldersTest {

    static class Owner {}

    @Test
    public void shiftsSpans() {
        TaggedHolder h = new TaggedHolder(0, false);
        h.ensureSize(4);
        ((int[]) h.first)[2] = 7;
        FullSpanEntry a = new FullSpanEntry(1), b = new FullSpanEntry(2);
        List items = new ArrayList<>(Arrays.asList(a, b));
        h.second = items;
        // Inserting 3 at 2 moves entry 2 to index 5 and fills the gap with -1. Item positions from
        // 2 up shift too, so b goes from 2 to 5 while a at 1 stays.
        h.offsetForAddition(2, 3);
        assertArrayEquals(new int[] {-1, -1, -1, -1, -1, 7, -1, -1, -1, -1, -1}, (int[]) h.first);
        assertEquals(5, b.position);
        items.add(new FullSpanEntry(3));
        // Removing 3 at 2 reverses that and drops the item at position 3, which lies in the
        // removed range.
        h.offsetForRemoval(2, 3);
        assertEquals(7, ((int[]) h.first)[2]);
        assertEquals(Arrays.asList(a, b), items);
        assertEquals(2, b.position);
        h.ensureSize(30);
        int[] d = (int[]) h.first;
        // Growing to fit 30 keeps the old entries and fills the new slots with -1.
        assertEquals(44, d.length);
        assertEquals(7, d[2]);
        assertEquals(-1, d[43]);
        h.clear();
        assertEquals(-1, ((int[]) h.first)[2]);
        assertNull(h.second);
    }

    @Test
    public void listsFields() {
        TaggedHolder h = new TaggedHolder(7, new Owner());
        h.add("a", 1);
        h.add("b", null);
        // The simple class name is followed by fields in insertion order, with null printed as
        // null.
        assertEquals("Owner{a=1, b=null}", h.toString());
    }

    @Test
    public void printsGoalVariable() {
        GoalVariable v = new GoalVariable("x1");
        for (int i = 0; i < 9; i++) {
            v.strengths[i] = i;
        }
        assertEquals("[ 0.0 1.0 2.0 3.0 4.0 5.0 6.0 7.0 8.0 ] x1", new TaggedHolder(v, 11, null).toString());
    }
}
