package com.briridor.virtuososdk.interfaces.toolkit;

import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.internal.interfaces.IEngVIdentifier;

import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.UUID;

/**
 * A base class for all identifiers used within the SDK. 
 */
public class VirtuosoIdentifier implements IEngVIdentifier
{	

	/**
	 * Unparcelling goes through IdentifierFactory, which reads the leading type int to pick the
	 * concrete subclass to build.
	 */
	public static final Parcelable.Creator<IIdentifier> CREATOR = IdentifierFactory.CREATOR;	
	/**
	 * Stays -1 until setId assigns one, so -1 means no id has been given yet.
	 */
	int id = -1;
	
	/**
	 * The unique identifier for the object that this identifier references
	 */
	String uuid;
	
	/**
	 * The type of the IIdentifier object
	 */
	int type;
	
	/**
	 * the subtype of the IIdentifier object.
	 */
	int subtype;
	
	final String deviceId;
	
	/**
	 * Creates a new identifier for the specified type and subtype
	 * @param type The type for the identifier
	 * @param subtype The subtype for the identifier
	 */
	VirtuosoIdentifier(int type, int subtype)
	{
		// Each new identifier gets a fresh random UUID, upper-cased.
		this.uuid = UUID.randomUUID().toString().toUpperCase();
		this.type = type;
		this.subtype = subtype;
		deviceId = CommonUtil.getSdkPackage(CommonUtil.getContext());
		
	}
	
	/*Create a base identifier
	 */
	VirtuosoIdentifier()
	{
		this(0,0);
	}
	
	 /**
     * Construct from a parcel of data
     * @param in The parcel of data for identifier construction
     */
    public VirtuosoIdentifier(Parcel in) { 
    	// deviceId is final, so it has to be set here before readFromParcel fills in the remaining
    	// fields.
    	deviceId = CommonUtil.getSdkPackage(CommonUtil.getContext());
    	readFromParcel(in);
    }
	
	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IIdentifier#getId()
	 */
	@Override
	public int getId() {
		
		return id;
	}
	
	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IIdentifier#getType()
	 */
	@Override
	public int getType() {
		
		return type;
	}
	
	/* (non-Javadoc)
	 * @see com.briridor.virtuososdk.client.IIdentifier#getUuid()
	 */
	@Override
	public String getUuid() {
		return uuid;
	}
	
	/**
	 * Reads the identifier information from the parcel of data. Parsing rules are specific to the fields described in {@link #writeToParcel(Parcel, int)}
	 * @param in The parcel of data to parse
	 */
	protected void readFromParcel(Parcel in)
	{
		// Field order must match writeToParcel exactly: type, subtype, uuid, id. IdentifierFactory
		// also relies on type being the first int.
		type = in.readInt();
		subtype = in.readInt();
		uuid = readNullableString(in);
		id = in.readInt();
	}
	
	/**
	 * Reads a nullable string from a parcel
	 * @param in The parcel to use
	 * @return A string or null
	 */
	public String readNullableString(Parcel in)
	{
		String s =  in.readString();
		// The literal "null" in any letter case reads back as null, mirroring writeNullableString.
		// A real uuid spelled "null" therefore cannot round-trip.
		return (s == null || (s != null && "null".equalsIgnoreCase(s))) ? null : s;  
	}
	
	/**
	 * Sets the type of the identifier
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Sets the uuid of the identifier
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	/**
	 * Writes a nullable string to a parcel
	 * @param dest The parcel to use
	 * @param value The string to modify. Can be null, this is mapped to a string "null"
	 */
	public void writeNullableString(Parcel dest, String value)
	{
		// Null is written as the text "null" so the reader can map it back to null.
		dest.writeString((value == null) ? "null" : value);
	}

	/**
	 * Does nothing
	 */

    @Override
	public int describeContents() {
		return 0;
	}

    @Override
	public void writeToParcel(Parcel dest, int flags) {
		// Subclasses that extend this layout must keep these four fields first and in this order.
		dest.writeInt(type);
		dest.writeInt(subtype);
		writeNullableString(dest, uuid);
		dest.writeInt(id);
	}

    @Override
	public void setId(int i) {
		
		this.id = i;
		
	}

	

}
