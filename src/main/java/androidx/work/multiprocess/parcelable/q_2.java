/*
 * Copies six values out of a WorkerParameters into fields and parcels them: a UUID as a string, a
 * g_2 through d_2, a string set as a list, a WorkerParameters.a_2 through i_2, and two ints. The
 * Parcel constructor reads them in the same order, so both sequences must change together.
 */
package androidx.work.multiprocess.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class q_2 implements Parcelable {
   private final UUID a;
   private final androidx.work.g_2 b;
   private final Set c;
   private final WorkerParameters.a_2 d;
   private final int e;
   private final int f;
   public static final Creator<q_2> CREATOR = new Creator<q_2>() {
      @Override
      public q_2 createFromParcel(Parcel parcel) {
         return new q_2(parcel);
      }

      @Override
      public q_2[] newArray(int size) {
         return new q_2[size];
      }
   };

   /**
    * The values are read once here, and writeToParcel uses these fields rather than the
    * WorkerParameters.
    */
   public q_2(WorkerParameters parameters) {
      this.a = parameters.d();
      this.b = parameters.e();
      this.c = parameters.j();
      this.d = parameters.i();
      this.e = parameters.h();
      this.f = parameters.c();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.a.toString());
      (new d_2(this.b)).writeToParcel(parcel, flags);
      parcel.writeStringList(new ArrayList(this.c));
      (new i_2(this.d)).writeToParcel(parcel, flags);
      parcel.writeInt(this.e);
      parcel.writeInt(this.f);
   }

   public q_2(Parcel parcel) {
      this.a = UUID.fromString(parcel.readString());
      this.b = (new d_2(parcel)).b();
      // The set comes back as a HashSet, so its original iteration order is not kept.
      this.c = new HashSet(parcel.createStringArrayList());
      this.d = (new i_2(parcel)).a();
      this.e = parcel.readInt();
      this.f = parcel.readInt();
   }
}
