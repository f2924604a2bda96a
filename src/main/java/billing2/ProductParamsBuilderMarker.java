package billing2;

/**
 * Marker type for ProductParams.Builder's constructor; callers pass null, it only keeps that constructor distinct.
 */
final class ProductParamsBuilderMarker {
   private ProductParamsBuilderMarker() {
   }
}
