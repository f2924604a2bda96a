/*
 * Holds ten fixed long values: a start and a duration for each of five network phases, namely DNS,
 * connect, SSL, first byte and download. Instances are immutable and expose one getter per value.
 * Equality and hashing use all ten values, so two timings with identical numbers act as the same
 * map key.
 */
package app.timing2;

public final class ResourceTiming {
  /**
   * Units and time base are whatever the caller passes; nothing here converts them.
   */
  private final long dnsStart;

  private final long dnsDuration;

  private final long connectStart;

  private final long connectDuration;

  private final long sslStart;

  private final long sslDuration;

  private final long firstByteStart;

  private final long firstByteDuration;

  private final long downloadStart;

  private final long downloadDuration;

  /**
   * Stores values unchecked: negative, zero or out-of-order starts are kept as given, and no
   * duration is derived from the starts.
   */
  public ResourceTiming(long dnsStart, long dnsDuration, long connectStart, long connectDuration,
      long sslStart, long sslDuration, long firstByteStart, long firstByteDuration,
      long downloadStart, long downloadDuration) {
    this.dnsStart = dnsStart;

    this.dnsDuration = dnsDuration;

    this.connectStart = connectStart;

    this.connectDuration = connectDuration;

    this.sslStart = sslStart;

    this.sslDuration = sslDuration;

    this.firstByteStart = firstByteStart;

    this.firstByteDuration = firstByteDuration;

    this.downloadStart = downloadStart;

    this.downloadDuration = downloadDuration;
  }

  public final long getConnectDuration() {
    return connectDuration;
  }

  public final long getConnectStart() {
    return connectStart;
  }

  public final long getDnsDuration() {
    return dnsDuration;
  }

  public final long getDnsStart() {
    return dnsStart;
  }

  public final long getDownloadDuration() {
    return downloadDuration;
  }

  public final long getDownloadStart() {
    return downloadStart;
  }

  public final long getFirstByteDuration() {
    return firstByteDuration;
  }

  public final long getFirstByteStart() {
    return firstByteStart;
  }

  public final long getSslDuration() {
    return sslDuration;
  }

  public final long getSslStart() {
    return sslStart;
  }

  /**
   * Prints all ten fields in declaration order, e.g. ResourceTiming(dnsStart=0, dnsDuration=5,
   * ...).
   */
  public String toString() {
    return "ResourceTiming(dnsStart=" + dnsStart + ", dnsDuration=" + dnsDuration +
        ", connectStart=" + connectStart + ", connectDuration=" + connectDuration + ", sslStart=" +
        sslStart + ", sslDuration=" + sslDuration + ", firstByteStart=" + firstByteStart +
        ", firstByteDuration=" + firstByteDuration + ", downloadStart=" + downloadStart +
        ", downloadDuration=" + downloadDuration + ')';
  }

  /**
   * Null or any non-ResourceTiming yields false through instanceof. Otherwise fields are compared
   * in declaration order and the first mismatch returns false.
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ResourceTiming)) {
      return false;
    }
    ResourceTiming that = (ResourceTiming) other;
    if (dnsStart != that.dnsStart) {
      return false;
    }
    if (dnsDuration != that.dnsDuration) {
      return false;
    }
    if (connectStart != that.connectStart) {
      return false;
    }
    if (connectDuration != that.connectDuration) {
      return false;
    }
    if (sslStart != that.sslStart) {
      return false;
    }
    if (sslDuration != that.sslDuration) {
      return false;
    }
    if (firstByteStart != that.firstByteStart) {
      return false;
    }
    if (firstByteDuration != that.firstByteDuration) {
      return false;
    }
    if (downloadStart != that.downloadStart) {
      return false;
    }
    return (downloadDuration == that.downloadDuration);
  }

  /**
   * Folds Long.hashCode of each field with multiplier 31 in declaration order, wrapping on int
   * overflow. With only downloadStart=1 and downloadDuration=2 set, the result is 1*31+2 = 33; all
   * zeros give 0.
   */
  public int hashCode() {
    return ((((((((((Long.hashCode(dnsStart) * 31 + Long.hashCode(dnsDuration)) * 31 +
        Long.hashCode(connectStart)) * 31 + Long.hashCode(connectDuration)) * 31 +
        Long.hashCode(sslStart)) * 31 + Long.hashCode(sslDuration)) * 31 +
        Long.hashCode(firstByteStart)) * 31 + Long.hashCode(firstByteDuration)) * 31 +
        Long.hashCode(downloadStart)) * 31) +
        Long.hashCode(downloadDuration));
  }
}
