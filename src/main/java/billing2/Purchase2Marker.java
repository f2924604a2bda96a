package billing2;

/**
 * Marker type for Purchase2's constructor; callers pass null, it only keeps that constructor distinct.
 */
final class Purchase2Marker {
   private Purchase2Marker() {
   }
}
