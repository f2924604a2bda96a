/*
 * Parcels a list of f0_2 by wrapping each element in o_2 and writing them all as one Parcelable
 * array. The Parcel constructor unwraps each o_2 back into a new ArrayList.
 */
package androidx.work.multiprocess.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.f0_2;

import java.util.ArrayList;
import java.util.List;

public class p_2 implements Parcelable {
   private final List a;
   public static final Creator<p_2> CREATOR = new Creator<p_2>() {
      @Override
      public p_2 createFromParcel(Parcel parcel) {
         return new p_2(parcel);
      }

      @Override
      public p_2[] newArray(int size) {
         return new p_2[size];
      }
   };

   public p_2(List value) {
      this.a = value;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public List a() {
      return this.a;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Every element must be an f0_2, or the cast below throws ClassCastException. An empty list
      // writes an empty array.
      o_2[] items = new o_2[this.a.size()];

      for(int index = 0; index < this.a.size(); ++index) {
         items[index] = new o_2((f0_2)this.a.get(index));
      }

      parcel.writeParcelableArray(items, flags);
   }

   protected p_2(Parcel parcel) {
      // This class's loader is used to find the o_2 CREATOR for each element.
      Parcelable[] parcelables = parcel.readParcelableArray(this.getClass().getClassLoader());
      this.a = new ArrayList(parcelables.length);
      int length = parcelables.length;

      for(int index = 0; index < length; ++index) {
         Parcelable item = parcelables[index];
         this.a.add(((o_2)item).a());
      }

   }
}
