/*
 * Static factory methods build the concrete SDK objects behind the client interfaces. FD_CREATOR
 * rebuilds IIdentifier objects from a Parcel by choosing the concrete class from a leading type
 * number.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.client.IFile;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.IService;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;

/**
 * Provides factory methods for creating internal interfaces to SDK objects. 
 */

public class InterfaceFactory {

	/**
	 * Protected, so only this package and subclasses can instantiate it.
	 */
	protected InterfaceFactory() {}
	
	protected static IIdentifier identifier() {
		return new VirtuosoIdentifier();
	}
	
	public static IService virtuosoService(Context context) {
		return new ServiceImpl(context);
	}
	
	public static IIdentifier virtuosoFile(Cursor cursor) {
		return new VirtuosoFile(cursor);
	}
	
	public static IIdentifier virtuosoSegmented(Cursor cursor) {
		return new VirtuosoSegmentedFile(cursor);
	}
	
	/**
	 * The shorter overloads pass null for the string data and bearer they do not take.
	 */
	public static IEngVEvent virtuosoEvent(String name) {
		return new VirtuosoEvent(name,null,null);
	}

	public static IEngVEvent virtuosoEvent(String eventName, String data) {
		return new VirtuosoEvent(eventName,data,null);
	}

	public static IEngVEvent virtuosoEvent(String eventName, String data, String bearer) {
		return new VirtuosoEvent(eventName,data,bearer);
	}
	
	public static IFile virtuosoFile(String url, String assetId, double expectedSize, String mimeType, String metadata) {
		return new VirtuosoFile(url, assetId, expectedSize, mimeType, metadata);
	}
	
	/**
	 * Parcelable object creator for {@link com.briridor.virtuososdk.client.IIdentifier IIdentifier}
	 */
	public static final Parcelable.Creator<IIdentifier> FD_CREATOR = new Parcelable.Creator<IIdentifier>() {
		
		@Override
		public IIdentifier createFromParcel(Parcel source) {
			// peek at the type marker, then rewind so the object reads it again
			int dataPosition = source.dataPosition();
			// For example, a leading 4 yields VirtuosoSegmentedFile and a leading 1 yields
			// VirtuosoFile; any other value falls back to VirtuosoIdentifier.
			int type = source.readInt();
			source.setDataPosition(dataPosition);
			switch (type) {
			case 1:
				return new VirtuosoFile(source);
			case 4:
				return new VirtuosoSegmentedFile(source);
			default:
				return new VirtuosoIdentifier(source);
			}
		}

		@Override
		public IIdentifier[] newArray(int size) {
			return new IIdentifier[size];
		}
	};
}
