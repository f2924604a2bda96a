/*
 * Parcelable creator for m_2 that reads three int fields with ids 2, 3 and 4 in any order; unknown
 * ids are skipped with A, and missing fields stay 0.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class d1_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = hg0.b_2.B(parcel);
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        // For example, a parcel holding only field 3 with value 5 yields m_2(0, 5, 0).
        while (parcel.dataPosition() < end) {
            int header = hg0.b_2.s(parcel);
            int fieldId = hg0.b_2.l(header);
            if (fieldId == 2) {
                field2 = hg0.b_2.u(parcel, header);
            } else if (fieldId == 3) {
                field3 = hg0.b_2.u(parcel, header);
            } else if (fieldId != 4) {
                hg0.b_2.A(parcel, header);
            } else {
                field4 = hg0.b_2.u(parcel, header);
            }
        }
        hg0.b_2.k(parcel, end);
        return new m_2(field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new m_2[i];
    }
}
