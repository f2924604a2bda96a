/*
 * Result holding an untyped list of accounts and a message, written as fields 1 and 2. getStatus
 * depends only on the message: non-null gives Status.f and null gives Status.j. The list is
 * ignored.
 */
package app.signin.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;

public final class SignInAccountList extends ParcelableBase implements Result {
    public static final Parcelable.Creator<SignInAccountList> CREATOR = new SignInAccountListCreator();

    private final List accounts;

    private final String message;

    public SignInAccountList(List list, String str) {
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list show here.
        this.accounts = list;
        this.message = str;
    }

    @Override
    public final Status getStatus() {
        return this.message != null ? Status.f : Status.j;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeList(parcel, 1, this.accounts, false);
        ParcelWriter.writeString(parcel, 2, this.message, false);
        ParcelWriter.finishObject(parcel, header);
    }
}
