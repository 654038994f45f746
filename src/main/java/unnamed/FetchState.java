package unnamed;

/** One network fetch: who asked for it and who gets the result. */
public class FetchState {

    public final FetchConsumer consumer;
    public final ProducerContext context;

    public FetchState(FetchConsumer consumer, ProducerContext context) {
        this.consumer = consumer;
        this.context = context;
    }
}
