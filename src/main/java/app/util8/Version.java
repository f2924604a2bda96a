package app.util8;

/** This class can be used to group together major, minor and subminor app version. <br>
 * Its usage is similar to {@link java.lang.Comparable} interface.
 * <p>
 * Valid versions are <tt>major</tt>, <tt>major.minor</tt> or <tt>major.minor.subminor</tt>.<br>
 * Each part is a number of one to three digits.
 * <p>
 * The usage of instances of this class is similar to the usage of Comparable interface.<p>
 * Special care should be given to the initialization of this object as invalid argument
 * will lead to instance creation failure.
 * <pre>{@code
 *
 * //Initialize this object with version string.
 * Version myVersion = new Version("1.2.10");
 *
 * Version appUpdateVersion = new Version("2.0");
 *
 * //invoke "compareVersions"
 * if (appUpdateVersion.compareVersions(myVersion) > 0) {
 *     log("newer Version detected : " + appUpdateVersion.getVersion());
 * } else {
 *     log("compareTo is less than or equal to 0");
 * }
 *
 *  ...output...
 * newer Version detected : 2.0
 * }</pre>
 *
 * @see Comparable
 */
public class Version implements Comparable {
    // Hash function weights for major, minor and subversion parts.
    private static final int[] hashWeights = new int[]{2, 3, 5};

    /** model version */
    private final String version;


    /** @param initialVersion version strings which this object should have.
     * <p>
     * This must be in format: {@code {1,3}.{1,3}.{1,3}}.<br>
     * All numbers in version string are positive integers.<p>
     * <b>Valid: </b>
     * "5", "1.0", "120.3.25".
     * <p>
     * <b>Invalid: </b>
     * "1000.4".
     * <p>
     * @throws IllegalArgumentException when {@code initialVersion} is {@code null} or
     * of invalid format.
     */
    public Version(final String initialVersion) {

        if (initialVersion == null) {
            throw new IllegalArgumentException("Version can not be null");
        }

        // Accepts one to three dot-separated parts of one to three digits each. Leading zeros
        // pass, so "01.002" is valid.
        if (!initialVersion.matches("^\\d{1,3}(\\.\\d{1,3}){0,2}$")) {
            throw new IllegalArgumentException("Invalid version format");
        }

        version = initialVersion;
    }

    /** Compare two versions
     * @param anotherVer Version to be compared with as string
     * @return -1 if this less than anotherVer;
     * 0 if equal; and
     * 1 if greater than anotherVer
     */
    public int compareVersions(final Version anotherVer) {
        if (anotherVer == null) {
            // we assume any random version, *no matter what it is* is always greater than null.
            return 1;
        }

        String[] vals1 = getVersion().split("\\.");
        String[] vals2 = anotherVer.getVersion().split("\\.");

        int vals1Length = vals1.length;
        int vals2Length = vals2.length;
        // Missing trailing parts count as zero, so "1.2" and "1.2.0" compare equal.
        int maxlen = Math.max(vals1Length, vals2Length);

        for (int i = 0; i < maxlen; i++) {
            int num1 = 0;
            int num2 = 0;

            if (i < vals1Length) {
                num1 = Integer.parseInt(vals1[i]);
            }

            if (i < vals2Length) {
                num2 = Integer.parseInt(vals2[i]);
            }

            // Parts compare as numbers, so "1.10" is greater than "1.9".
            if (num1 < num2) {
                return -1;
            } else if (num1 > num2) {
                return 1;
            }
        }

        return 0;
    }


    public final String getVersion() {
        return version;
    }


    /** Implementation detail inherited from Comparable interface.<p>
     * Invoke compareVersions
     *
     * @param anotherVer - Object as Version.
     */
    @Override
    public int compareTo(Object anotherVer) {
        // A non-Version argument throws ClassCastException. Null reaches compareVersions and
        // yields 1.
        return compareVersions((Version) anotherVer);
    }

    /** Two versions are equal when compareVersions returns 0. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        } else {
            Version comparisonObj = (Version) obj;
            // Equality follows compareVersions, so "2" equals "2.0.0".
            return compareVersions(comparisonObj) == 0;
        }
    }

    /** Sums the non-zero version parts, each combined with its weight.<p>
     * @return int value representing hash code
     */
    @Override
    public final int hashCode() {
        String[] vals = getVersion().split("\\.");
        int vals_length = vals.length;
        int hash = 0;

        for (int i = 0; i < vals_length; i++) {
            int val = Integer.parseInt(vals[i]);
            // Zero parts are skipped, so versions that are equal under zero padding hash alike.
            // The constructor allows at most three parts, which keeps i within hashWeights.
            if (val > 0) {
                // The ^ operator is XOR. For example, "1.2.10" hashes to (1^2) + (2^3) + (10^5) =
                // 3 + 1 + 15 = 19.
                hash += val ^ hashWeights[i];
            }
        }
        return hash;
    }
}
