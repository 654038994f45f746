/*
 * Carries two executors and a flag in public, mutable fields. DecodeTask reaches them through its
 * engine field.
 */
package unnamed;

import java.util.concurrent.Executor;

public class EngineTask {

    public Executor sourceExecutor;
    public Executor unlimitedExecutor;
    public boolean useUnlimitedPool;

    public EngineTask(Executor sourceExecutor, Executor unlimitedExecutor, boolean useUnlimitedPool) {
        this.sourceExecutor = sourceExecutor;
        this.unlimitedExecutor = unlimitedExecutor;
        this.useUnlimitedPool = useUnlimitedPool;
    }
}
