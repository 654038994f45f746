/*
 * A captured simple type with no arguments, built on a CapturedTypeConstructor.
 */
package unnamed;

import java.util.Collections;

public class OldCapturedType extends SimpleType implements CapturedTypeMarker {

    public OldCapturedType(CapturedTypeConstructor constructor, boolean nullable, TypeAttributes attributes) {
        super(constructor, Collections.emptyList(), nullable, attributes);
    }

    @Override
    public SimpleType withNullability(boolean nullable) {
        // The same nullability returns this; otherwise a copy keeps the constructor, cast back to
        // its captured type, and the attributes.
        return nullable == this.nullable ? this : new OldCapturedType((CapturedTypeConstructor) constructor, nullable, attributes);
    }
}
