/*
 * Rebuilds a UriItem from a Parcel by reading tagged fields up to the position given by b_2.B. Ids
 * 1, 3 and 4 fill the ints, id 2 the Uri via Uri.CREATOR, and other ids go to b_2.A.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.b_2;

public final class UriItemCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int end = b_2.B(in);
    // Fields absent from the parcel keep these defaults, 0 or null; if an id repeats, its last
    // value wins.
    int value4 = 0;
    Uri uri = null;
    int value3 = 0;
    int value1 = 0;
    while (in.dataPosition() < end) {
      int header = b_2.s(in);
      int fieldId = b_2.l(header);
      switch(fieldId) {
        case 1:
        value1 = b_2.u(in, header);
        break;

        case 2:
        uri = (Uri) b_2.e(in, header, Uri.CREATOR);
        break;

        case 3:
        value3 = b_2.u(in, header);
        break;

        case 4:
        value4 = b_2.u(in, header);
        break;

        default:
        b_2.A(in, header);
      }
    }
    b_2.k(in, end);
    return new UriItem(value1, uri, value3, value4);
  }
  @Override
  public final Object[] newArray(int size) {return new UriItem[size];}
}
