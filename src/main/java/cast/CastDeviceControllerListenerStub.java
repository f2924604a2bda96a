/*
 * Binder receiver for the ICastDeviceControllerListener descriptor. y2 switches on the transaction
 * code, reads that call's arguments from the parcel in a fixed order and calls c1_2.b on the
 * parcel. It then invokes the matching listener method and returns true. Unknown codes return
 * false and so go unhandled, and subclasses supply the listener behavior.
 */
package cast;

import android.os.Parcel;

import com.google.android.gms.internal.cast.c1_2;

import castcore.ClientHandle;

public abstract class CastDeviceControllerListenerStub extends com.google.android.gms.internal.cast.b0_2 implements CastDeviceControllerListener {
   public CastDeviceControllerListenerStub() {
      super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
   }

   @Override
   protected final boolean y2(int code, Parcel data, Parcel reply, int flags) {
      // A switch has one scope for all its cases, so text is declared once and shared by cases 2,
      // 5, 6, 10 and 11.
      String text;
      switch(code) {
         case 1:
            // The code parameter is reused to hold the int argument, because its first value is no
            // longer needed once the case is chosen.
            code = data.readInt();
            c1_2.b(data);
            this.onEventCode1(code);
            return true;
         case 2:
            // Reads must follow the sender's write order: the handle, the name, the text, then a
            // boolean through c1_2.g. Swapping any two reads would put every later value in the
            // wrong place.
            ClientHandle device = (ClientHandle)c1_2.a(data, ClientHandle.CREATOR);
            String name = data.readString();
            text = data.readString();
            boolean flag = c1_2.g(data);
            c1_2.b(data);
            this.onDeviceConnected(device, name, text, flag);
            return true;
         case 3:
            code = data.readInt();
            c1_2.b(data);
            this.onEventCode3(code);
            return true;
         case 4:
            String namespace = data.readString();
            double volume = data.readDouble();
            // flag is declared in case 2 and reused here through the shared switch scope. It is
            // assigned before use, so case 4 does not depend on case 2 having run.
            flag = c1_2.g(data);
            c1_2.b(data);
            this.onVolumeChanged(namespace, volume, flag);
            return true;
         case 5:
            String key = data.readString();
            text = data.readString();
            c1_2.b(data);
            this.onMetadataChanged(key, text);
            return true;
         case 6:
            text = data.readString();
            byte[] payload = data.createByteArray();
            c1_2.b(data);
            this.onBinaryMessage(text, payload);
            return true;
         case 7:
            code = data.readInt();
            c1_2.b(data);
            this.onEventCode7(code);
            return true;
         case 8:
            code = data.readInt();
            c1_2.b(data);
            this.onEventCode8(code);
            return true;
         case 9:
            code = data.readInt();
            c1_2.b(data);
            this.onEventCode9(code);
            return true;
         case 10:
            text = data.readString();
            // requestId is declared here and reused by case 11 through the same shared scope.
            long requestId = data.readLong();
            code = data.readInt();
            c1_2.b(data);
            this.onMessageReceived(text, requestId, code);
            return true;
         case 11:
            text = data.readString();
            requestId = data.readLong();
            c1_2.b(data);
            this.onRequestCompleted(text, requestId);
            return true;
         case 12:
            // Parcelable arguments are rebuilt with their own CREATOR. A layout change must
            // therefore be made in ApplicationIdentifier.writeToParcel and its creator together.
            ApplicationIdentifier applicationId = (ApplicationIdentifier)c1_2.a(data, ApplicationIdentifier.CREATOR);
            c1_2.b(data);
            this.onApplicationIdChanged(applicationId);
            return true;
         case 13:
            // VolumeStatus.CREATOR is a VolumeStatusCreator, whose field ids must match
            // VolumeStatus.writeToParcel.
            VolumeStatus volumeStatus = (VolumeStatus)c1_2.a(data, VolumeStatus.CREATOR);
            c1_2.b(data);
            this.onVolumeStatusChanged(volumeStatus);
            return true;
         case 14:
            code = data.readInt();
            c1_2.b(data);
            this.onEventCode14(code);
            return true;
         case 15:
            code = data.readInt();
            c1_2.b(data);
            this.onEventCode15(code);
            return true;
         default:
            return false;
      }
   }
}
