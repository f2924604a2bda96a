/*
 * Viewability outcomes of an advert, each labelled in Advert.
 */
package vast2;

public enum ViewState
{
  VIEWABLE,
  NOT_VIEWABLE,
  VIEW_UNDETERMINED
}
