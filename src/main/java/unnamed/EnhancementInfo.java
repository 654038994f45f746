package unnamed;

import java.util.Map;

/** Qualifiers of a type, keyed by the index of the type or type argument they apply to. */
public class EnhancementInfo {

    public final Map qualifiers;

    public EnhancementInfo(Map qualifiers) {
        this.qualifiers = qualifiers;
    }
}
