// Stand-in for a 3A result check: a result passes when it equals the check's expected state.
package capture;

public final class ResultCheck {
    public final int expected;

    public ResultCheck(int expected) {
        this.expected = expected;
    }

    public boolean passes(Object result) {
        return result instanceof Integer && (Integer) result == expected;
    }
}
