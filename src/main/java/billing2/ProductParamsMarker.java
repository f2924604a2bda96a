package billing2;

/**
 * Marker type for ProductParams's constructor; callers pass null, it only keeps that constructor distinct.
 */
final class ProductParamsMarker {
   private ProductParamsMarker() {
   }
}
