package billing2;

/**
 * Marker type for QueryParams's constructor; callers pass null, it only keeps that constructor distinct.
 */
final class QueryParamsMarker {
   private QueryParamsMarker() {
   }
}
