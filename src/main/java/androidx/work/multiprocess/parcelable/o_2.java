/*
 * Carries an f0_2 across processes. writeToParcel flattens its id, its label collection and the
 * fields of its u_2 details, and the Parcel constructor reads them back in exactly the same order
 * to build an s0_2. Several fields pass through b0_2 methods as ints. Nested values go through the
 * d_2, c_2 and b_2 helpers.
 */
package androidx.work.multiprocess.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.f0_2;
import androidx.work.impl.s0_2;

import d5.b0_2;
import d5.u_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

public class o_2 implements Parcelable {
   private final f0_2 a;
   public static final Creator<o_2> CREATOR = new Creator<o_2>() {
      @Override
      public o_2 createFromParcel(Parcel parcel) {
         return new o_2(parcel);
      }

      @Override
      public o_2[] newArray(int size) {
         return new o_2[size];
      }
   };

   public o_2(f0_2 value) {
      this.a = value;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public f0_2 a() {
      return this.a;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // This string must parse as a UUID, because the reader hands it to UUID.fromString.
      parcel.writeString(this.a.b());
      // The labels are copied into a list for writing and restored as a HashSet, so duplicates
      // collapse and order is not kept.
      parcel.writeStringList(new ArrayList(this.a.c()));
      u_2 details = this.a.d();
      parcel.writeString(details.c);
      parcel.writeString(details.d);
      parcel.writeInt(b0_2.j(details.b));
      (new d_2(details.e)).writeToParcel(parcel, flags);
      (new d_2(details.f)).writeToParcel(parcel, flags);
      parcel.writeLong(details.g);
      parcel.writeLong(details.h);
      parcel.writeLong(details.i);
      parcel.writeInt(details.k);
      // The reader gets this back with this class's class loader, so c_2 must be loadable from
      // that loader.
      parcel.writeParcelable(new c_2(details.j), flags);
      parcel.writeInt(b0_2.a(details.l));
      parcel.writeLong(details.m);
      parcel.writeLong(details.o);
      parcel.writeLong(details.p);
      b_2.b(parcel, details.q);
      parcel.writeInt(b0_2.h(details.r));
   }

   protected o_2(Parcel parcel) {
      String id = parcel.readString();
      HashSet labels = new HashSet(parcel.createStringArrayList());
      // This third string is the value written from details.c. On the way back it reaches u_2 only
      // through the constructor, next to the id.
      String name = parcel.readString();
      u_2 details = new u_2(id, name);
      details.d = parcel.readString();
      details.b = b0_2.f(parcel.readInt());
      details.e = (new d_2(parcel)).b();
      details.f = (new d_2(parcel)).b();
      details.g = parcel.readLong();
      details.h = parcel.readLong();
      details.i = parcel.readLong();
      details.k = parcel.readInt();
      details.j = ((c_2)parcel.readParcelable(this.getClass().getClassLoader())).a();
      details.l = b0_2.c(parcel.readInt());
      details.m = parcel.readLong();
      details.o = parcel.readLong();
      details.p = parcel.readLong();
      details.q = b_2.a(parcel);
      details.r = b0_2.e(parcel.readInt());
      this.a = new s0_2(UUID.fromString(id), details, labels);
   }
}
