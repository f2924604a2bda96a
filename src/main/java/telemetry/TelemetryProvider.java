/*
 * Declares telemetry operations that each return a boolean. The static $default helpers supply
 * values for omitted arguments, chosen by a bitmask, then delegate to the abstract method. A
 * non-null marker argument makes each helper throw.
 */
package telemetry;

import java.util.Map;

import kotlin.collections.MapsKt;
import loglevel.LogLevel;

public interface TelemetryProvider {
   boolean addAttribute(String key, Object value);

   boolean recordEvent(LogLevel level, String name, String message, Map attributes);

   boolean recordHandledException(Exception exception, String message, String tag, Map attributes);

   boolean recordScreen(LogLevel level, String screenName, Map attributes);

   /**
    * Bit 1 sets the level to VERBOSE and bit 4 sets an empty attribute map; screenName is always
    * passed as given. For example, mask 5 applies both defaults.
    */
   static boolean recordScreen$default(TelemetryProvider provider, LogLevel level, String screenName, Map attributes, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recordScreen");
      } else {
         LogLevel resolvedLevel = level;
         if ((mask & 1) != 0) {
            resolvedLevel = LogLevel.VERBOSE;
         }

         if ((mask & 4) != 0) {
            attributes = MapsKt.emptyMap();
         }

         return provider.recordScreen(resolvedLevel, screenName, attributes);
      }
   }

   /**
    * Bits 2 and 4 set message and tag to null, and bit 8 sets an empty map; the exception is never
    * defaulted. For example, mask 12 keeps the message but nulls the tag and empties the
    * attributes.
    */
   static boolean recordHandledException$default(TelemetryProvider provider, Exception exception, String message, String tag, Map attributes, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recordHandledException");
      } else {
         if ((mask & 2) != 0) {
            message = null;
         }

         if ((mask & 4) != 0) {
            tag = null;
         }

         if ((mask & 8) != 0) {
            attributes = MapsKt.emptyMap();
         }

         return provider.recordHandledException(exception, message, tag, attributes);
      }
   }
}
