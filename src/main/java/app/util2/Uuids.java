/*
 * Builds a random version-4 UUID string by walking a 36-character template and replacing each
 * placeholder with a random hex digit, keeping dashes and the fixed "4" as they are.
 */
package app.util2;

import java.util.Random;

/**
 * Generates random UUID strings.
 */
public abstract class Uuids {

  public static String randomUuid() {
    Random random = new Random();
    String uuidStr = "";
    String chrs = "xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx";
    int length = 36;

    for (int i = 0; i < length; i++) {
      int nextVal = random.nextInt(16);
      char chr = chrs.charAt(i);
      switch(chr) {
        case 'y':
          // At the 'y' position the code keeps the low two bits and sets bit 3, giving a digit
          // from 8 to b; for example, 13 becomes 1 | 8 = 9.
          uuidStr += Integer.toHexString(nextVal & 0x3 | 0x8);
          break;
        case 'x':
          uuidStr += Integer.toHexString(nextVal);
          break;
        default:
          uuidStr += chr;
          break;
      }
    }

    return uuidStr;
  }
}
