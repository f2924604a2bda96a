package if0;

import df0.i_2;

import java.util.Collections;
import java.util.List;

import qf0.b1_2;

/**
 * Keeps two lists that share indexes: the entry of a at index i goes with the Long in b at index
 * i, so both lists must stay the same length and order.
 */
final class d_2 implements i_2 {
    private final List a;
    private final List b;

    public d_2(List a, List b) {
        this.a = a;
        this.b = b;
    }

    @Override // df0.i_2
    public int a(long j) {
        // An index at or past the end of b means no entry matched, and it is reported as -1.
        int d = b1_2.d(b, Long.valueOf(j), false, false);
        return d >= b.size() ? -1 : d;
    }

    @Override // df0.i_2
    public List b(long j) {
        // When no index is found, the result is an empty list rather than an element of a.
        int f = b1_2.f(b, Long.valueOf(j), true, false);
        return f == -1 ? Collections.emptyList() : (List) a.get(f);
    }

    @Override // df0.i_2
    public long c(int i) {
        // The index must lie in [0, b.size()).
        qf0.a_2.a(i >= 0);
        qf0.a_2.a(i < b.size());
        return ((Long) b.get(i)).longValue();
    }

    @Override // df0.i_2
    public int d() {
        return b.size();
    }
}
