// Stand-in for the work behind a ResultFuture: it gets the sink to complete and returns a label for it.
package completion;

public interface Producer {
    Object produce(ResultSink sink);
}
