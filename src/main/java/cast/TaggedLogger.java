/*
 * Logging helper bound to one tag. Error, info and warning messages always go to android.util.Log,
 * while debug messages are written only when isLoggable allows it. A message is formatted with
 * String.format under Locale.ROOT only when arguments are given, and the prefix is put in front
 * only when it is non-empty.
 */
package cast;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class TaggedLogger {
  protected final String tag;
  private final boolean loggable;
  private boolean enabled;
  private final String prefix;

  public TaggedLogger(String tag) {
    this(tag, (String)null);
  }

  protected TaggedLogger(String tag, String logPrefix) {
    // A null or empty tag is rejected here, before it can reach any Log call.
    common.Preconditions.checkNotEmpty(tag, "The log tag cannot be null or empty.");
    this.tag = tag;
    // Log.isLoggable only accepts tags of at most 23 characters
    this.loggable = tag.length() <= 23;
    // While enabled is false, debug output depends on the tag-length check and Log.isLoggable.
    this.enabled = false;
    this.prefix = !TextUtils.isEmpty(null) ? String.format("[%s] ", new Object[]{null}) : null;
  }

  public void logDebug(String message, Object... args) {
    if (this.isLoggable()) {
      Log.d(this.tag, this.formatMessage(message, args));
    }

  }

  public void logDebugWithThrowable(Throwable throwable, String message, Object... args) {
    if (this.isLoggable()) {
      Log.d(this.tag, this.formatMessage(message, args), throwable);
    }

  }

  public void logError(String message, Object... args) {
    Log.e(this.tag, this.formatMessage(message, args));
  }

  public void logErrorWithThrowable(Throwable throwable, String message, Object... args) {
    Log.e(this.tag, this.formatMessage(message, args), throwable);
  }

  public void logInfo(String message, Object... args) {
    Log.i(this.tag, this.formatMessage(message, args));
  }

  public void logWarning(String message, Object... args) {
    Log.w(this.tag, this.formatMessage(message, args));
  }

  public void logWarningWithThrowable(Throwable throwable, String message, Object... args) {
    Log.w(this.tag, this.formatMessage(message, args), throwable);
  }

  protected final String formatMessage(String messageFormat, Object... messageArgs) {
    String message = messageFormat;
    // Without arguments the text is used as is, so a percent sign in a plain message is never read
    // as a format specifier. With arguments, a literal percent must be written as %%.
    if (messageArgs.length != 0) {
      message = String.format(Locale.ROOT, messageFormat, messageArgs);
    }

    return !TextUtils.isEmpty(this.prefix) ? String.valueOf(this.prefix).concat(String.valueOf(message)) : message;
  }

  public final boolean isLoggable() {
    // 3 is Log.DEBUG. Debug output is on when enabled is set, or when the tag has at most 23
    // characters and Log.isLoggable reports DEBUG for it. A 24-character tag never reaches
    // Log.isLoggable.
    if (!this.enabled && (!this.loggable || !Log.isLoggable(this.tag, 3))) {
      return false;
    } else {
      return true;
    }
  }

}
