/*
 * Tests name lookup over string and qualified-name tables, the building of method signature keys,
 * and memoized annotation-state lookups.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class MetadataTest {

    static QualifiedNameEntry e(int p, int n, NameKind k) {
        return new QualifiedNameEntry(p, n, k);
    }

    @Test
    public void resolvesNames() {
        NameKind p = NameKind.PACKAGE, c = NameKind.CLASS;
        // Entries are (parent, string index, kind). 3 is D under C under b under a, 4 is a
        // top-level C, 5 is a LOCAL D under 4, and 6 is a C under 5.
        TaggedHolder h = new TaggedHolder(new StringTable(Arrays.asList("a", "b", "C", "D")), new QualifiedNameTable(
                Arrays.asList(e(-1, 0, p), e(0, 1, p), e(1, 2, c), e(2, 3, c), e(-1, 2, c), e(4, 3, NameKind.LOCAL),
                        e(5, 2, c))));
        // Package parts join with slashes and class parts with a dot, giving a/b/C.D.
        assertEquals("a/b/C.D", h.getQualifiedClassName(3));
        assertEquals("C", h.getQualifiedClassName(4));
        assertEquals("D", h.getString(3));
        assertFalse(h.isLocalClassName(3));
        // Entry 6 is itself a CLASS, yet counts as local because its parent 5 is LOCAL.
        assertTrue(h.isLocalClassName(6));
    }

    @Test
    public void definesFunctions() {
        SignatureTable table = new SignatureTable();
        TaggedHolder h = new TaggedHolder("java/lang/String", 0, table);
        EnhancementInfo r = new EnhancementInfo(null), i = new EnhancementInfo(null);
        h.defineFunction("name", "", b -> {
            FunctionSignatureBuilder f = (FunctionSignatureBuilder) b;
            f.parameters.add(new Pair("I", i));
            f.parameters.add(new Pair("java/lang/CharSequence", r));
            f.returnType = new Pair("Z", r);
            return null;
        });
        FunctionEnhancement e = (FunctionEnhancement) table.signatures
                .get("java/lang/String.name(ILjava/lang/CharSequence;)Z");
        assertSame(r, e.returnInfo);
        assertEquals(Arrays.asList(i, r), e.parameterInfos);
        h.defineFunction("f", "", b -> null);
        // With no return type set, the descriptor ends in V.
        assertTrue(table.signatures.containsKey("java/lang/String.f()V"));
    }

    @Test
    public void memoizesAnnotationStates() {
        Map states = new HashMap();
        String n = "javax.annotation.Nonnull";
        states.put(n, "NOT_NULL");
        Function1 f = (Function1) new TaggedHolder(states).second;
        assertEquals("NOT_NULL", f.invoke(n));
        assertNull(f.invoke("x"));
        states.put(n, "NULLABLE");
        states.put("x", "NULLABLE");
        // Results, including the null for x, are cached on the first call, so later map changes
        // are not seen.
        assertEquals("NOT_NULL", f.invoke(n));
        assertNull(f.invoke("x"));
    }
}
