package app.entries;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * Object used to contain an arbitrary number of {@link Entry}.
 */
public final class EntryList implements Parcelable {

    /**
     * Interface that must be implemented by any entry that should be parceled in this EntryList.
     */
    public interface Entry extends Parcelable {
    }

    // ********************************************************************************************
    // Fields

    /**
     * Array of entries held by this list.
     */
    private final Entry[] entries;

    /**
     * Creates an entry list of the given array of entries.
     *
     * @param entries an array of entries.
     */
    @SuppressWarnings("WeakerAccess")
        // Public API
    public EntryList(Entry... entries) {
        // The caller's array is stored as is, so later changes to that array show through this
        // list.
        this.entries = entries;
    }

    /**
     * Getter to obtain the {@link Entry} identified by the given index.
     *
     * @param index an index indicating the entry to obtain.
     * @return an {@link Entry} that was set during construction.
     */
    @SuppressWarnings("WeakerAccess")
        // Public API
    public Entry getEntry(int index) {
        // Throws ArrayIndexOutOfBoundsException when index is outside 0 to size() minus 1.
        return entries[index];
    }

    /**
     * Getter for the number of entries held by this EntryList object.
     *
     * @return an integer telling the number of entries held by this object.
     */
    @SuppressWarnings("WeakerAccess")
        // Public API
    public int size() {
        return entries.length;
    }

    // ********************************************************************************************
    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EntryList entryList = (EntryList) o;

        // Equality is element by element and depends on each entry's own equals.
        return Arrays.equals(entries, entryList.entries);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(entries);
    }

    @Override
    public String toString() {
        return "entries=" + Arrays.toString(entries);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count is written first so the parcel constructor can size its array. The read order
        // there must match this write order.
        dest.writeInt(entries.length);
        for (Entry entry : entries) {
            dest.writeParcelable(entry, 0);
        }
    }

    /**
     * Constructor to create an EntryList from an array of {@link Entry} placed inside a {@link List}
     *
     * @param entries array of entries bundled in a list
     */
    @SuppressWarnings("WeakerAccess")
        // Public API
    public EntryList(List entries) {
        // Throws ArrayStoreException if any element is not an Entry.
        this.entries = (Entry[]) entries.
          toArray(new Entry[0]);
    }

    /**
     * Constructor to be used when re-hydrating an EntryList object from a {@link Parcel}.
     *
     * @param inParcel a {@link Parcel} to read object fields from.
     */
    EntryList(Parcel inParcel) {
        // Reads back the count written by writeToParcel, then one parcelable per slot, using the
        // Entry class loader.
        entries = new Entry[inParcel.readInt()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = inParcel.
              <Entry>readParcelable(Entry.class.
                getClassLoader());
        }
    }

    /**
     * Creator to be called by the framework when trying to re-hydrate an EntryList.
     */
    public static final Parcelable.Creator<EntryList> CREATOR = new Parcelable.Creator<EntryList>() {

        @Override
        public EntryList createFromParcel(Parcel in) {
            return new EntryList(in);
        }

        @Override
        public EntryList[] newArray(int size) {
            return new EntryList[size];
        }
    };
}
