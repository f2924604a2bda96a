/*
 * Rebuilds a ResultInfo from a ParcelReader-framed parcel. It reads the header to find where the
 * object ends and loops over fields, taking field 2 as an int and field 3 as a boolean and
 * skipping any other id. It then checks the end position before constructing the result.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int end = ParcelReader.readHeader(source);
        boolean eventCode7 = false;
        int eventCode1 = 0;

        // Fields missing from the parcel keep their defaults of 0 and false. For example, a parcel
        // with only field 3 set to true yields ResultInfo(0, true).
        while (source.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(source);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    eventCode1 = ParcelReader.readInt(source, header);
                    break;
                case 3:
                    eventCode7 = ParcelReader.readBoolean(source, header);
                    break;
                default:
                    ParcelReader.skipField(source, header);
            }
        }

        ParcelReader.ensureAtEnd(source, end);
        return new ResultInfo(eventCode1, eventCode7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultInfo[size];
    }
}
