package billing2;

/**
 * Marker type for Purchase2.Builder's constructor; callers pass null, it only keeps that constructor distinct.
 */
final class Purchase2BuilderMarker {
   private Purchase2BuilderMarker() {
   }
}
