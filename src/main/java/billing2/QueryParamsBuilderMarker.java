package billing2;

/**
 * Marker type for QueryParams.Builder's constructor; callers pass null, it only keeps that constructor distinct.
 */
final class QueryParamsBuilderMarker {
   private QueryParamsBuilderMarker() {
   }
}
