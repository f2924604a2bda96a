/*
 * Turns an incoming call identified by an int code into a call on one of the methods this abstract
 * class leaves unimplemented, then writes back the result. For each handled code, y2 reads the
 * arguments from parcel in a fixed order and calls r0_2.c. It then invokes the handler and writes
 * the no-exception header to parcel2, followed by the result if the handler returns one. y2 is
 * final, so subclasses supply the handlers but cannot change how arguments are decoded. The
 * constructor passes the IMeasurementService descriptor string to q0_2.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.measurement.internal.ga_2;
import com.google.android.gms.measurement.internal.x9_2;

import app.measurement.e_2;

import java.util.List;

public abstract class MeasurementServiceStub extends q0_2 implements e_2 {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    // Reads the arguments of each transaction code, calls the matching method and writes the reply
    @Override
    protected final boolean y2(int code, Parcel parcel, Parcel parcel2, int flags) {
        // Codes 3 and 8 have no case; like any other unlisted code, they reach default.
        switch (code) {
            case 1: {
                // Objects are read with r0_2.a and the target type's CREATOR, and the reads must
                // follow the order the sender wrote them in: here v_2 first, then ga_2.
                com.google.android.gms.measurement.internal.v_2 item = (com.google.android.gms.measurement.internal.v_2) r0_2.a(parcel,
                        com.google.android.gms.measurement.internal.v_2.CREATOR);
                ga_2 info = (ga_2) r0_2.a(parcel, ga_2.CREATOR);
                // In every case r0_2.c comes after the last argument read and before the handler
                // call.
                r0_2.c(parcel);
                r0(item, info);
                // The header is written only after the handler returns; if the handler throws,
                // nothing is written to parcel2 here.
                parcel2.writeNoException();
                // Every handled case returns true once its reply is written; only default returns
                // false.
                return true;
            }
            case 2: {
                x9_2 item = (x9_2) r0_2.a(parcel, x9_2.CREATOR);
                ga_2 info = (ga_2) r0_2.a(parcel, ga_2.CREATOR);
                r0_2.c(parcel);
                q0(item, info);
                parcel2.writeNoException();
                return true;
            }
            case 4: {
                ga_2 info = (ga_2) r0_2.a(parcel, ga_2.CREATOR);
                r0_2.c(parcel);
                t0(info);
                parcel2.writeNoException();
                return true;
            }
            case 5: {
                com.google.android.gms.measurement.internal.v_2 item = (com.google.android.gms.measurement.internal.v_2) r0_2.a(parcel,
                        com.google.android.gms.measurement.internal.v_2.CREATOR);
                String first = parcel.readString();
                String second = parcel.readString();
                r0_2.c(parcel);
                // Case 5 takes a v_2 and then two strings, read in that order.
                I2(item, first, second);
                parcel2.writeNoException();
                return true;
            }
            case 6: {
                ga_2 info = (ga_2) r0_2.a(parcel, ga_2.CREATOR);
                r0_2.c(parcel);
                w1(info);
                parcel2.writeNoException();
                return true;
            }
            case 7: {
                ga_2 info = (ga_2) r0_2.a(parcel, ga_2.CREATOR);
                // Case 7 reads ga_2 before the boolean, while case 14 reads its boolean before
                // ga_2, so the two orders are not interchangeable.
                boolean flag = r0_2.g(parcel);
                r0_2.c(parcel);
                List result = I(info, flag);
                parcel2.writeNoException();
                // The list follows the no-exception header; Parcel writes a null list as a length
                // of -1.
                parcel2.writeTypedList(result);
                return true;
            }
            case 9: {
                com.google.android.gms.measurement.internal.v_2 item = (com.google.android.gms.measurement.internal.v_2) r0_2.a(parcel,
                        com.google.android.gms.measurement.internal.v_2.CREATOR);
                String first = parcel.readString();
                r0_2.c(parcel);
                byte[] result = M1(item, first);
                parcel2.writeNoException();
                // Parcel writes a null byte array as a length of -1, so a null result still
                // produces a length field.
                parcel2.writeByteArray(result);
                return true;
            }
            case 10: {
                // Case 10 takes no ga_2: a long followed by three strings.
                long value = parcel.readLong();
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                r0_2.c(parcel);
                z0(value, first, second, third);
                parcel2.writeNoException();
                return true;
            }
            case 11: {
                ga_2 info = (ga_2) r0_2.a(parcel, ga_2.CREATOR);
                r0_2.c(parcel);
                String result = S1(info);
                parcel2.writeNoException();
                // writeString accepts null, so a null result is written as a null string.
                parcel2.writeString(result);
                return true;
            }
            case 12: {
                // Case 12 reads a d_2 and then a ga_2; case 13 reads the same d_2 type on its own.
                com.google.android.gms.measurement.internal.d_2 item = (com.google.android.gms.measurement.internal.d_2) r0_2.a(parcel,
                        com.google.android.gms.measurement.internal.d_2.CREATOR);
                ga_2 info = (ga_2) r0_2.a(parcel, ga_2.CREATOR);
                r0_2.c(parcel);
                e3(item, info);
                parcel2.writeNoException();
                return true;
            }
            case 13: {
                com.google.android.gms.measurement.internal.d_2 item = (com.google.android.gms.measurement.internal.d_2) r0_2.a(parcel,
                        com.google.android.gms.measurement.internal.d_2.CREATOR);
                r0_2.c(parcel);
                F(item);
                parcel2.writeNoException();
                return true;
            }
            case 14: {
                String first = parcel.readString();
                String second = parcel.readString();
                // Two strings, then the boolean, then ga_2.
                boolean flag = r0_2.g(parcel);
                ga_2 info = (ga_2) r0_2.a(parcel, ga_2.CREATOR);
                r0_2.c(parcel);
                List result = U0(first, second, flag, info);
                parcel2.writeNoException();
                parcel2.writeTypedList(result);
                return true;
            }
            case 15: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                // Case 15 has three strings and a boolean but no ga_2; case 16 reads two strings
                // and then a ga_2.
                boolean flag = r0_2.g(parcel);
                r0_2.c(parcel);
                List result = E1(first, second, third, flag);
                parcel2.writeNoException();
                parcel2.writeTypedList(result);
                return true;
            }
            case 16: {
                String first = parcel.readString();
                String second = parcel.readString();
                ga_2 info = (ga_2) r0_2.a(parcel, ga_2.CREATOR);
                r0_2.c(parcel);
                List result = B2(first, second, info);
                parcel2.writeNoException();
                parcel2.writeTypedList(result);
                return true;
            }
            case 17: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                r0_2.c(parcel);
                List result = W1(first, second, third);
                parcel2.writeNoException();
                parcel2.writeTypedList(result);
                return true;
            }
            case 18: {
                ga_2 info = (ga_2) r0_2.a(parcel, ga_2.CREATOR);
                r0_2.c(parcel);
                Z0(info);
                parcel2.writeNoException();
                return true;
            }
            case 19: {
                // A Bundle is read through the same r0_2.a helper using Bundle.CREATOR, before
                // ga_2.
                Bundle bundle = (Bundle) r0_2.a(parcel, Bundle.CREATOR);
                ga_2 info = (ga_2) r0_2.a(parcel, ga_2.CREATOR);
                r0_2.c(parcel);
                D1(bundle, info);
                parcel2.writeNoException();
                return true;
            }
            case 20: {
                ga_2 info = (ga_2) r0_2.a(parcel, ga_2.CREATOR);
                r0_2.c(parcel);
                M0(info);
                parcel2.writeNoException();
                return true;
            }
            default:
                // Unlisted codes return false without reading parcel or writing parcel2.
                return false;
        }
    }
}
