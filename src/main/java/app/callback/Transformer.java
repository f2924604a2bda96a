/*
 * Single-method hook that maps one Android Bundle to another Bundle.
 */
package app.callback;

import android.os.Bundle;

public interface Transformer {
    Bundle transform(Bundle bundle);
}
