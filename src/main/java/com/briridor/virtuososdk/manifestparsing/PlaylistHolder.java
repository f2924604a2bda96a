package com.briridor.virtuososdk.manifestparsing;

import app.neterror.ManifestParserError;

public final class PlaylistHolder extends ParserResult
{
	public PlaylistHolder(ManifestParserError e, String fileURL)
	{
		this(e, -1, null, fileURL);
	}
	
	/**
	 * The supplied errorCode and errorMsg are applied together with the error event
	 * only when errorCode is not negative.
	 */
	public PlaylistHolder(ManifestParserError e, int errorCode, String errorMsg, String fileURL)
	{
		// A negative errorCode means no code was given, so the error event alone sets the failure
		// state.
		if( e!=null && errorCode >= 0 )
			setFailureDetails(e, errorMsg, errorCode);
		else if ( e!=null )
			setFailureFrom(e);

		// The URL is stored even when an error was recorded.
		setUrl(fileURL);
	}

	/**
	 * Sets the URL of the playlist file.
	 */
	public void setUrl(String url)
	{
		this.data = url;
	}

}
