package billing2;

/**
 * Marker type for PurchaseRecord.Builder's constructor; callers pass null, it only keeps that constructor distinct.
 */
final class PurchaseRecordBuilderMarker {
   private PurchaseRecordBuilderMarker() {
   }
}
