/*
 * Rebuilds a MediaTrack from a field-tagged parcel. The loop reads field headers up to the object
 * header's end offset and stores ids 2 to 10 into typed locals, skipping any other id. The track
 * type travels as a string (field 10) and is turned into the constructor's type value through
 * TrackTypes.fromString only after the whole object has been read.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel2.ParcelReader;
import cast.TrackTypes;

public final class o0_2 implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		int end = ParcelReader.readObjectHeader(in);
		
		// Declared first but read from the last field id (10). It is converted instead of being
		// passed through directly.
		String typeString = null;
		long id = 0L;
		int firstInt = 0;
		int secondInt = 0;
		String firstString = null;
		String secondString = null;
		String thirdString = null;
		String fourthString = null;
		ArrayList strings = null;

		
		while (in.dataPosition() < end)
		{
			int header = ParcelReader.readHeader(in);
			switch (ParcelReader.getFieldId(header))
			{
			case 2:
				id = ParcelReader.readLong(in, header);
				break;
			case 3:
				firstInt = ParcelReader.readInt(in, header);
				break;
			case 4:
				firstString = ParcelReader.readString(in, header);
				break;
			case 5:
				secondString = ParcelReader.readString(in, header);
				break;
			case 6:
				thirdString = ParcelReader.readString(in, header);
				break;
			case 7:
				fourthString = ParcelReader.readString(in, header);
				break;
			case 8:
				secondInt = ParcelReader.readInt(in, header);
				break;
			case 9:
				// Reads a list of strings; strings stays null when field 9 is absent.
				strings = ParcelReader.readStringList(in, header);
				break;
			case 10:
				typeString = ParcelReader.readString(in, header);
				break;
			default:
				ParcelReader.skipField(in, header);
				break;
			}
		}
		ParcelReader.ensureAtEnd(in, end);
		// Arguments follow field ids 2 through 9. The converted field-10 type goes last, and
		// fromString receives null if field 10 was missing.
		return new MediaTrack(id, firstInt, firstString, secondString, thirdString, fourthString, secondInt, strings, TrackTypes.fromString(typeString));
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new MediaTrack[size];
	}
}
