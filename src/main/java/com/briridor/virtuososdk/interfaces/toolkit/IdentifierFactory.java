package com.briridor.virtuososdk.interfaces.toolkit;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.client.IFile;
import com.briridor.virtuososdk.client.IIdentifier;

/**
 * A supporting factory for generating IIdentifier objects
 */
public abstract class IdentifierFactory {

	/**
	 * The CREATOR object defines parcelling that handles the use of VirtuosoSegmentedFile, VirtuosoFile and VirtuosoIdentifier objects in AIDL
	 */
    public static final Parcelable.Creator CREATOR
     = new Parcelable.Creator() {
    	 
     	@Override
     	public IIdentifier createFromParcel(Parcel in) {
     		
    		// Peeks at the leading type int and then rewinds, so the chosen constructor reads the
    		// whole record from the start.
    		final int startposition = in.dataPosition();
	        final int type = in.readInt();
	        in.setDataPosition(startposition);
	        
	        
	        IIdentifier returnvalue = null;
	        
         	// Type 4 builds a segmented file and type 1 a plain file; every other value falls back
         	// to the base identifier.
         	if(type == 4)
         	{
         		returnvalue = new VirtuosoSegmentedFile(in);
         	}
         	else if (type == 1)
         	 {
         		returnvalue = new VirtuosoFile(in);   
         	 }
         	 else
         	 {
         		 // base class
         		returnvalue = new VirtuosoIdentifier(in);
         	 }
     		
	        return returnvalue;
             
     	}
     	
     	@Override
     	public IIdentifier[] newArray(int size) {
             return new IIdentifier[size];
         }
     };

    
    /**
     * Creates a new file object
     * @param internalurl The internaluri for the file
     * @param externalurl The externalurl for the file
     * @param expectedsize The expected size of the file
     * @param filename The filename for the file
     * @param errorurl The errorurl for the file
     * @return the new file
     */
    public static IFile createFile(final String internalurl, final String externalurl,
    		final double expectedsize, final String filename, final String errorurl)
    {
    	return new VirtuosoFile(internalurl, externalurl, expectedsize, filename, errorurl);
    }
    
    /**
     * Creates a new file object from the provided cursor object
     * @param cursor The cursor object to create the file from
     * @return the new file
     */
    public static IIdentifier fileFromCursor(Cursor cursor)
	{
		return new VirtuosoFile(cursor);
	}
    
    /**
     * Generates a new segmented file identifier object from the provided cursor
     * @param cursor The cursor object to create the segmented file from
     * @return the new segmented file
     */
    public static IIdentifier segmentedFileFromCursor(Cursor cursor)
	{
		return new VirtuosoSegmentedFile(cursor);
	}

}
