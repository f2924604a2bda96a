/*
 * Rebuilds a VolumeStatus from a ParcelReader-framed parcel. It reads the header to learn where
 * the object ends, then reads one field header at a time and dispatches on its id. Ids 2 to 8 map
 * in order to the seven constructor arguments. Unknown ids are skipped, and ensureAtEnd checks the
 * final position before the VolumeStatus is built.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import castcore.ClientHandle;
import castcore.StatusConfig;
import app.parcel2.ParcelReader;

public final class VolumeStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int end = ParcelReader.readHeader(source);
        // These defaults cover absent fields: 0 for numbers, false for mute and null for the
        // handle and config. A parcel holding only field 2 with 0.7 therefore yields volume 0.7
        // with every other field at its default.
        double vol = 0.0D;
        boolean mute = false;
        int mode = 0;
        ClientHandle gate = null;
        int level = 0;
        StatusConfig config = null;
        double ratio = 0.0D;

        // The loop runs until dataPosition reaches end, so fields may come in any order, and a
        // repeated id overwrites the value read before it.
        while (source.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(source);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    vol = ParcelReader.readDouble(source, header);
                    break;
                case 3:
                    mute = ParcelReader.readBoolean(source, header);
                    break;
                case 4:
                    mode = ParcelReader.readInt(source, header);
                    break;
                case 5:
                    // Nested parcelables are rebuilt from the same parcel with their own CREATOR,
                    // so their layout is decided by those classes.
                    gate = (ClientHandle) ParcelReader.createParcelable(source, header, ClientHandle.CREATOR);
                    break;
                case 6:
                    level = ParcelReader.readInt(source, header);
                    break;
                case 7:
                    config = (StatusConfig) ParcelReader.createParcelable(source, header, StatusConfig.CREATOR);
                    break;
                case 8:
                    ratio = ParcelReader.readDouble(source, header);
                    break;
                default:
                    ParcelReader.skipField(source, header);
            }
        }

        ParcelReader.ensureAtEnd(source, end);
        return new VolumeStatus(vol, mute, mode, gate, level, config, ratio);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VolumeStatus[size];
    }
}
