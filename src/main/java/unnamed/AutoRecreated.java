package unnamed;

/** Created again on the owner's next recreation. */
public class AutoRecreated {}
