// Stand-in for rx_activity_result2's result (the library is not served by any registry here). Written from
// the program's callers: the result code a started activity handed back.
package rx_activity_result2;

public final class Result {

    private final int resultCode;

    Result(int resultCode) {
        this.resultCode = resultCode;
    }

    public int resultCode() {
        return resultCode;
    }
}
