/*
 * Rebuilds an a_2 from a field-tagged parcel. After reading the object header's end offset, the
 * loop reads field headers and stores ids 2 to 13 into locals: nine strings, two longs and one
 * nested DurationConstants parcelable. Any other id is skipped. Fields missing from the parcel
 * stay null or 0L, and the locals are passed to the a_2 constructor once the position reaches the
 * end offset.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelReader;
import util.DurationConstants;

public final class n_2 implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		int end = ParcelReader.readObjectHeader(in);
		
		String id = null;
		String title = null;
		// The two long fields (ids 4 and 11) default to 0L when they are absent, which callers
		// cannot tell apart from a written zero.
		long date = 0L;
		String imageUrl = null;
		String posterUrl = null;
		String subtext = null;
		String mediaTitle = null;
		String mediaCategory = null;
		String backgroundUrl = null;
		long modified = 0L;
		String itemId = null;
		DurationConstants duration = null;

		
		while (in.dataPosition() < end)
		{
			int header = ParcelReader.readHeader(in);
			switch (ParcelReader.getFieldId(header))
			{
			case 2:
				id = ParcelReader.readString(in, header);
				break;
			case 3:
				title = ParcelReader.readString(in, header);
				break;
			case 4:
				date = ParcelReader.readLong(in, header);
				break;
			case 5:
				imageUrl = ParcelReader.readString(in, header);
				break;
			case 6:
				posterUrl = ParcelReader.readString(in, header);
				break;
			case 7:
				subtext = ParcelReader.readString(in, header);
				break;
			case 8:
				mediaTitle = ParcelReader.readString(in, header);
				break;
			case 9:
				mediaCategory = ParcelReader.readString(in, header);
				break;
			case 10:
				backgroundUrl = ParcelReader.readString(in, header);
				break;
			case 11:
				modified = ParcelReader.readLong(in, header);
				break;
			case 12:
				itemId = ParcelReader.readString(in, header);
				break;
			case 13:
				// The nested object is built by DurationConstants.CREATOR and stays null if field
				// 13 was not written.
				duration = (DurationConstants) ParcelReader.readParcelable(in, header, DurationConstants.CREATOR);
				break;
			default:
				ParcelReader.skipField(in, header);
				break;
			}
		}
		// Confirms the loop consumed exactly the bytes declared in the object header.
		ParcelReader.ensureAtEnd(in, end);
		// Constructor arguments run in field-id order from 2 to 13, for example date (id 4) sits
		// between title (id 3) and imageUrl (id 5).
		return new a_2(id, title, date, imageUrl, posterUrl, subtext, mediaTitle, mediaCategory, backgroundUrl, modified, itemId, duration);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new a_2[size];
	}
}
