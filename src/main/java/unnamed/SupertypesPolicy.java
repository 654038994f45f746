package unnamed;

/** Supertypes as they are, or with the type's arguments put in for its parameters. */
public enum SupertypesPolicy {
    LOWER_IF_FLEXIBLE, SUBSTITUTE_ARGUMENTS
}
