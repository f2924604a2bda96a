package com.privoza.delta.videoplayer.utilities;

import java.text.DecimalFormat;

public class TrueXUtils {

    /**
     * @param d1 - double 1 to check
     * @param d2 - double 2 to check
     * @return returns true if the doubles are similar (only checks to the first two decimal points).
     */

    public static boolean checkIfDoublesAreSimilar(double d1, double d2) {
        // Rounds both values to at most two decimals before comparing. Example: 1.234 and 1.2349
        // both become 1.23 and compare equal, while 1.234 and 1.236 become 1.23 and 1.24.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");

        // Parsing the formatted text assumes a locale whose decimal separator is a dot; with a
        // comma separator parseDouble throws.
        double double1 = Double.parseDouble(decimalFormat.format(d1));
        double double2 = Double.parseDouble(decimalFormat.format(d2));

        return double1 == double2;
    }
}
