package app.ui.window;

import android.content.Context;
import android.view.Window;

/**
 * Applies or clears a style on a window based on options.
 */
public interface WindowStyler {

  void apply(Window window, Context context, app.ui.style.StyleOptions options);

  /**
   * Takes no options, unlike apply.
   */
  void clear(Window window, Context context);
}
