/*
 * Client-side binder proxy for the ICastDeviceController descriptor. Each method takes a parcel
 * from y2, writes its arguments in a fixed order and passes the parcel to E3 with a numeric code.
 * Methods with no arguments pass the parcel from y2 as it is. Parcel values carry no names and are
 * read back in order, so the codes and argument orders must match the receiving side exactly.
 */
package cast;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.cast.c1_2;

import castcore.RequestOptions;

public final class CastDeviceControllerProxy extends com.google.android.gms.internal.cast.a_2 implements IInterface {
   CastDeviceControllerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
   }

   public final void sendTwoStringsWithParcelable(String first, String second, RequestOptions options) {
      Parcel parcel = this.y2();
      parcel.writeString(first);
      parcel.writeString(second);
      // The RequestOptions is written last, after both strings, through c1_2.d rather than a plain
      // Parcel write.
      c1_2.d(parcel, options);
      this.E3(14, parcel);
   }

   public final void sendStringWithParcelable(String value, com.google.android.gms.cast.d_2 options) {
      Parcel parcel = this.y2();
      parcel.writeString(value);
      c1_2.d(parcel, options);
      this.E3(13, parcel);
   }

   public final void sendPingRequest() {
      this.E3(4, this.y2());
   }

   public final void registerListener(CastDeviceControllerListener listener) {
      Parcel parcel = this.y2();
      // Code 18 carries the listener object itself, written through c1_2.f, rather than plain
      // values.
      c1_2.f(parcel, listener);
      this.E3(18, parcel);
   }

   /**
    * sendSingleString5, sendSingleString11 and sendSingleString12 write identical one-string
    * parcels and differ only in the code passed to E3.
    */
   public final void sendSingleString11(String value) {
      Parcel parcel = this.y2();
      parcel.writeString(value);
      this.E3(11, parcel);
   }

   public final void sendStringsAndLong(String first, String second, long value) {
      Parcel parcel = this.y2();
      parcel.writeString(first);
      parcel.writeString(second);
      parcel.writeLong(value);
      this.E3(9, parcel);
   }

   /**
    * The layout is boolean, double, boolean under code 8. sendDoublePairAndFlag uses double,
    * double, boolean under code 7, so the two cannot be swapped.
    */
   public final void sendVolumeState(boolean first, double level, boolean second) {
      Parcel parcel = this.y2();
      c1_2.c(parcel, first);
      parcel.writeDouble(level);
      c1_2.c(parcel, second);
      this.E3(8, parcel);
   }

   public final void sendDoublePairAndFlag(double first, double second, boolean flag) {
      Parcel parcel = this.y2();
      parcel.writeDouble(first);
      parcel.writeDouble(second);
      c1_2.c(parcel, flag);
      this.E3(7, parcel);
   }

   public final void sendSingleString5(String value) {
      Parcel parcel = this.y2();
      parcel.writeString(value);
      this.E3(5, parcel);
   }

   public final void sendEmptyRequest19() {
      this.E3(19, this.y2());
   }

   public final void sendSingleString12(String value) {
      Parcel parcel = this.y2();
      parcel.writeString(value);
      this.E3(12, parcel);
   }

   public final void sendStopRequest() {
      this.E3(17, this.y2());
   }

   public final void sendStartRequest() {
      this.E3(1, this.y2());
   }
}
