/*
 * Parcelable value holding a volume, a mute flag, a mode, a ClientHandle source, an integer level,
 * a StatusConfig and a ratio. writeToParcel writes them as fields 2 through 8, and
 * VolumeStatusCreator reads the same ids back, so those ids are the contract between the two
 * classes. equals compares all seven fields, while toString shows only the volume.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import castcore.ClientHandle;
import castcore.StatusConfig;
import common.ObjectUtils;
import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;

import java.util.Locale;
import java.util.Objects;

public final class VolumeStatus extends ParcelableBase {
   public static final Parcelable.Creator<VolumeStatus> CREATOR;
   private double volume;
   private boolean muted;
   private int mode;
   private ClientHandle source;
   private int level;
   private StatusConfig config;
   private double ratio;

   VolumeStatus(double volume, boolean muted, int mode, ClientHandle source, int level, StatusConfig config, double ratio) {
      this.volume = volume;
      this.muted = muted;
      this.mode = mode;
      this.source = source;
      this.level = level;
      this.config = config;
      this.ratio = ratio;
   }

   public final int getLevel() {
      return this.level;
   }

   public final ClientHandle getSource() {
      return this.source;
   }

   public final StatusConfig getConfig() {
      return this.config;
   }

   public final boolean isMuted() {
      return this.muted;
   }

   public final boolean equals(Object vlms) {
      if (this == vlms) {
         return true;
      } else if (!(vlms instanceof VolumeStatus)) {
         return false;
      } else {
         VolumeStatus other = (VolumeStatus) vlms;
         // source and config go through Objects.equals, so two null handles or two null configs
         // count as equal.
         if (this.volume == other.volume && this.muted == other.muted && this.mode == other.mode && Objects.equals(this.source, other.source) && this.level == other.level && Objects.equals(this.config, other.config) && this.ratio == other.ratio) {
            return true;
         } else {
            return false;
         }
      }
   }

   public final int hashCode() {
      // The same seven fields as in equals are boxed into the array in declaration order, so
      // objects that are equal get the same hash.
      return ObjectUtils.hashOf(new Object[]{this.volume, this.muted, this.mode, this.source, this.level, this.config, this.ratio});
   }

   public final double getRatio() {
      return this.ratio;
   }

   public final String toString() {
      // Locale.ROOT keeps a dot as the decimal separator on any device, and %f prints six
      // decimals, so a volume of 0.5 prints as volume=0.500000.
      return String.format(Locale.ROOT, "volume=%f", new Object[]{this.volume});
   }

   public final double getVolume() {
      return this.volume;
   }

   public final void writeToParcel(Parcel dest, int flags) {
      int start = ParcelWriter.begin(dest);
      // Field ids 2 to 8 must stay in step with the case labels in VolumeStatusCreator. Changing
      // one side alone puts a value in the wrong field or gets it skipped.
      ParcelWriter.writeDouble(dest, 2, this.volume);
      ParcelWriter.writeBoolean(dest, 3, this.muted);
      ParcelWriter.writeInt(dest, 4, this.mode);
      ParcelWriter.writeParcelable(dest, 5, this.source, flags, false);
      ParcelWriter.writeInt(dest, 6, this.level);
      ParcelWriter.writeParcelable(dest, 7, this.config, flags, false);
      ParcelWriter.writeDouble(dest, 8, this.ratio);
      ParcelWriter.finish(dest, start);
   }

   public final int getMode() {
      return this.mode;
   }

   static {
      // The static block runs when the class loads, so CREATOR is set before any code can read it
      // to unparcel.
      CREATOR = new VolumeStatusCreator();
   }
}
