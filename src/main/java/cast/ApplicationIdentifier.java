/*
 * Wraps one application id string as a parcelable value. Equality and hashing both depend on that
 * string alone. writeToParcel writes it as field 2 between the ParcelWriter begin and finish
 * calls. CastDeviceControllerListenerStub rebuilds instances through CREATOR, a CallToAction, when
 * it handles code 12.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import common.ObjectUtils;
import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;

import java.util.Objects;

public final class ApplicationIdentifier extends ParcelableBase {
   public static final Parcelable.Creator<ApplicationIdentifier> CREATOR = new CallToAction();
   private final String applicationId;

   ApplicationIdentifier(String appId) {
      this.applicationId = appId;
   }

   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o instanceof ApplicationIdentifier) {
         ApplicationIdentifier other = (ApplicationIdentifier)o;
         // Objects.equals treats two null ids as equal, which agrees with hashCode because
         // hashCode hashes the same single field.
         return Objects.equals(this.applicationId, other.applicationId);
      } else {
         return false;
      }
   }

   public final int hashCode() {
      return ObjectUtils.hashOf(new Object[]{this.applicationId});
   }

   public final String getApplicationId() {
      return this.applicationId;
   }

   public final void writeToParcel(Parcel dest, int flags) {
      int start = ParcelWriter.begin(dest);
      ParcelWriter.writeString(dest, 2, this.applicationId, false);
      ParcelWriter.finish(dest, start);
   }
}
