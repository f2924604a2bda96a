/*
 * Declares one method that takes a Context, a UUID and an h_2, and returns a c_2 of Void.
 */
package androidx.work;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.UUID;

public interface i_2 {

    @NonNull
    com.google.common.util.concurrent.c_2<Void> a(
            @NonNull Context context,
            @NonNull UUID id,
            @NonNull h_2 info);
}
