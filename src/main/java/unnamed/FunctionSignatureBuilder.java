package unnamed;

import java.util.ArrayList;

import kotlin.Pair;

/** What a defineFunction block fills in: parameter and return types with their enhancement infos. */
public class FunctionSignatureBuilder {

    public final TaggedHolder holder;
    public final String name;
    public final String qualifier;
    public final ArrayList parameters = new ArrayList<>();
    public Pair returnType = new Pair("V", null);
    public FunctionEnhancement details;

    public FunctionSignatureBuilder(TaggedHolder holder, String name, String qualifier) {
        this.holder = holder;
        this.name = name;
        this.qualifier = qualifier;
    }
}
