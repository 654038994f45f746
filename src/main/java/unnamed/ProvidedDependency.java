package unnamed;

/** What the first provider of a ValueProvider hands in. */
public interface ProvidedDependency {}
