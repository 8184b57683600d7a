// Stand-in for the adapter that turns a Producer into a ResultFuture: the producer gets the sink at once.
package adapters;

public final class Futures {
    private Futures() {
    }

    public static concurrency.ResultFuture wrap(completion.Producer producer) {
        completion.ResultSink sink = new completion.ResultSink();
        producer.produce(sink);
        return sink;
    }
}
