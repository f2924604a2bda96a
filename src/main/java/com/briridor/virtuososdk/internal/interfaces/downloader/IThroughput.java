package com.briridor.virtuososdk.internal.interfaces.downloader;

/**
 * A measured download throughput.
 */
public interface IThroughput {
    /**
     * @return the throughput in megabits per second, 0 before a full second has been measured
     */
    double mbs();
}
