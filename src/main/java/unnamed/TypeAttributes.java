package unnamed;

/** Extra facts about a type; none are modelled. */
public class TypeAttributes {

    public static final TypeAttributes EMPTY = new TypeAttributes();
}
