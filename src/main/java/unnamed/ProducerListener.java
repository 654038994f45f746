/*
 * Producer callbacks, each given the context and producer name: failure with its error and extras,
 * cancellation, or reaching the last producer with a success flag.
 */
package unnamed;

import java.util.Map;

public interface ProducerListener {

    void onFinishWithFailure(ProducerContext context, String producer, Throwable error, Map extras);

    void onFinishWithCancellation(ProducerContext context, String producer);

    void onUltimateProducerReached(ProducerContext context, String producer, boolean successful);
}
