// Stand-in for the callback told of an outcome.
package outcomes;

public interface OutcomeCallback {
    void onOutcome(Outcome outcome);
}
