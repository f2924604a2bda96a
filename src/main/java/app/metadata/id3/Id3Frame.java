package app.metadata.id3;

import app.entries.EntryList;

/** Base class for ID3 frames. */
public abstract class Id3Frame implements EntryList.Entry {

    /** The frame ID, e.g. APIC or COMM. */
    public final String frameId;

    /**
     * describeContents returns 0 because subclasses write only strings, ints and byte arrays, with
     * no file descriptors.
     */
    public Id3Frame(String frameId) {
        this.frameId = frameId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
