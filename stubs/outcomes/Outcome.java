// Stand-in for the outcome of a sent event.
package outcomes;

public final class Outcome {
}
