/*
 * Wraps an e0_2 so it can cross a process boundary in a Parcel. writeToParcel flattens its four
 * lists, and the Parcel constructor reads them back in the same order, then rebuilds the value
 * through the e0_2.a_2 builder. The two sequences must stay in lockstep, since the Parcel carries
 * no field tags.
 */
package androidx.work.multiprocess.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.c0_2;
import androidx.work.e0_2;

import d5.b0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class n_2 implements Parcelable {
   private final e0_2 a;
   public static final Creator<n_2> CREATOR = new Creator<n_2>() {
      @Override
      public n_2 createFromParcel(Parcel parcel) {
         return new n_2(parcel);
      }

      @Override
      public n_2[] newArray(int size) {
         return new n_2[size];
      }
   };

   public n_2(e0_2 value) {
      this.a = value;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public e0_2 a() {
      return this.a;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      List ids = this.a.a();
      // A count comes before the UUID list and before the value list so the reader knows how many
      // items follow. An empty list writes only 0.
      parcel.writeInt(ids.size());
      Iterator iterator;
      if (!ids.isEmpty()) {
         // The loop body is empty: each UUID is written as its string form in the update clause,
         // right after next().
         for(iterator = ids.iterator(); iterator.hasNext(); parcel.writeString(((UUID)iterator.next()).toString())) {
         }
      }

      // A null list is written as -1 and comes back as null from createStringArrayList.
      parcel.writeStringList(this.a.d());
      parcel.writeStringList(this.a.c());
      List values = this.a.b();
      parcel.writeInt(values.size());
      if (!values.isEmpty()) {
         for(iterator = values.iterator(); iterator.hasNext(); parcel.writeInt(b0_2.j((c0_2.c_2)iterator.next()))) {
         }
      }

   }

   protected n_2(Parcel parcel) {
      List ids = Collections.emptyList();
      int count = parcel.readInt();
      // A count of 0 keeps the immutable Collections.emptyList().
      if (count > 0) {
         ids = new ArrayList(count);

         for(int index = 0; index < count; ++index) {
            ids.add(UUID.fromString(parcel.readString()));
         }
      }

      ArrayList strings = parcel.createStringArrayList();
      ArrayList otherStrings = parcel.createStringArrayList();
      count = parcel.readInt();
      List values = Collections.emptyList();
      if (count > 0) {
         values = new ArrayList(count);

         for(int index = 0; index < count; ++index) {
            values.add(b0_2.f(parcel.readInt()));
         }
      }

      this.a = e0_2.a_2.f(ids).d(strings).c(otherStrings).b(values).e();
   }
}
