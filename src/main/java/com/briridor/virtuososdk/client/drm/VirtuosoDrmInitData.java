package com.briridor.virtuososdk.client.drm;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Wrapper for specific initialization data for DRM schemes.
 */
public final class VirtuosoDrmInitData implements Comparator<VirtuosoDrmInitData.SchemeInitData> {

    /**
     * Sorts by UUID with UUID.NIL last.
     */
    @Override
    public int compare(SchemeInitData first, SchemeInitData second) {
        // UNIVERSAL_UUID entries sort after all specific schemes. Other entries are ordered by
        // UUID.compareTo, which compares the two halves as signed longs.
        return UNIVERSAL_UUID.equals(first.uuid)
                ? (UNIVERSAL_UUID.equals(second.uuid) ? 0 : 1)
                : (UNIVERSAL_UUID.equals(second.uuid) ? -1 : first.uuid.compareTo(second.uuid));
    }

    /**
     * Scheme initialization data.
     */
    public static final class SchemeInitData {

        /**
         * The {@link UUID} of the DRM scheme to which the data applies.
         */
        public final UUID uuid;

        /**
         * The mimeType of {@link #data}.
         */
        public final String mimeType;

        /**
         * The initialization data.
         */
        public final byte[] data;

        /**
         * Zero means the hash has not been computed yet. A real hash of zero is simply recomputed
         * on every call.
         */
        private int cachedHashCode;

        /**
         * @param uuid     The {@link UUID} of the DRM scheme to which the data applies.
         * @param mimeType The mimeType to which the data applies.
         * @param data     The data.
         */
        public SchemeInitData(UUID uuid, String mimeType, byte[] data) {
            // data may be null. equals and hashCode go through Arrays methods, which accept null.
            if (uuid == null || mimeType == null ) {
                throw new NullPointerException("scheme init data construction null");
            }
            this.uuid = uuid;
            this.mimeType = mimeType;
            this.data = data;
        }

        /**
         * Null-safe equality check.
         */
        boolean equalObjects(Object a, Object b)
        {
            if (a == null)
                return b == null;
            else
                return a.equals(b);
        }

        public boolean matches(UUID schemeUuid) {
            // Data under UNIVERSAL_UUID matches every scheme. A null schemeUuid throws unless this
            // entry is universal.
            return UNIVERSAL_UUID.equals(uuid) || schemeUuid.equals(uuid);
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof SchemeInitData)) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            SchemeInitData other = (SchemeInitData) obj;
            return equalObjects(mimeType, other.mimeType)
                    && equalObjects(uuid, other.uuid)
                    && Arrays.equals(data, other.data);
        }

        @Override
        public int hashCode() {
            if (cachedHashCode == 0) {
                int result = uuid.hashCode();
                result = 31 * result + mimeType.hashCode();
                result = 31 * result + Arrays.hashCode(data);
                cachedHashCode = result;
            }
            return cachedHashCode;
        }

    }

    /**
     * The UUID used to indicate this {@link VirtuosoDrmInitData} applies to all schemes.
     */
    public static final UUID UNIVERSAL_UUID = new UUID(0L, 0L);

    /**
     * Number of schemes.
     */
    public final int schemeCount;
    public final String schemeType;

    private final SchemeInitData[] schemeInitDatas;

    public VirtuosoDrmInitData(List schemeDrmData) {
        // Every list element must be a SchemeInitData, or the array conversion throws
        // ArrayStoreException.
        this(null, false, (SchemeInitData[]) schemeDrmData.toArray(new SchemeInitData[0]));
    }

    /**
     * @param schemeInitDatas Scheme initialization data.
     */
    private VirtuosoDrmInitData(String schemeType, boolean replaceNativeScheme,
                                SchemeInitData... schemeInitDatas) {
        this.schemeType = schemeType;
        // Without cloning, the array passed in is sorted in place and shared with the caller. The
        // public constructor passes false, but it passes a fresh array from toArray.
        this.schemeInitDatas = replaceNativeScheme ? schemeInitDatas.clone() : schemeInitDatas;
        this.schemeCount = this.schemeInitDatas.length;
        // Sorting puts universal entries last, so a scan by index reaches scheme-specific data
        // before the fallback.
        Arrays.sort(this.schemeInitDatas, this);
    }

    public SchemeInitData getSchemeInitData(int index) {
        // The index must be in the range 0 to schemeCount - 1, in sorted order rather than the
        // order of the input list.
        return schemeInitDatas[index];
    }
}
