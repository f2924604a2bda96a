package billing2;

/**
 * Marker type for PurchaseRecord's constructor; callers pass null, it only keeps that constructor distinct.
 */
final class PurchaseRecordMarker {
   private PurchaseRecordMarker() {
   }
}
