// Stand-in for rx_activity_result2's result (the library is not served by any registry here). Written from
// the program's callers: what a started activity handed back, its result code and its data intent.
package rx_activity_result2;

import android.content.Intent;

import androidx.annotation.Nullable;

public final class Result {

    private final int resultCode;
    @Nullable
    private final Intent data;

    Result(int resultCode, @Nullable Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int resultCode() {
        return resultCode;
    }

    @Nullable
    public Intent data() {
        return data;
    }
}
