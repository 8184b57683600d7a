// Stand-in for the camera library's async transform: an input to a ResultFuture.
package futures;

public interface AsyncTransform {
    concurrency.ResultFuture apply(Object input);
}
