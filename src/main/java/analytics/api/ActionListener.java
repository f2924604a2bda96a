/*
 * Callback interface whose handle method receives an AppVisibility.VisibilityState.
 */
package analytics.api;

import app.visibility.AppVisibility;

public interface ActionListener {
  public void handle(AppVisibility.VisibilityState state);
}
