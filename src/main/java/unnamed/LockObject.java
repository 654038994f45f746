package unnamed;

/** An object to synchronize on. */
public class LockObject {}
