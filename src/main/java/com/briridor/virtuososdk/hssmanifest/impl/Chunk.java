package com.briridor.virtuososdk.hssmanifest.impl;

import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.URI;

/**
 * Represents a Smooth Streaming chunk from a manifest
 * Chunks are pointers to individual files (ie .ts, .mp4) on a server, a typical
 * streaming playlist will consist of multiple Chunks
 */
public class Chunk implements Cloneable
{
	private long index;
	private long fragmentTime;
	private long duration;
	private String urlFormat;

	private String streamIndexType;
	private int manifestType;
	private long startTime;

	private Chunk()
	{
	}

	/**
	 * Instantiates a new Chunk.
	 *
	 * @param index the {@link Chunk#index()} for this Chunk object
	 * @param duration the {@link Chunk#duration()} for this Chunk object
	 * @param url the URL of this Chunk object
	 * @param startTime the start time substituted into the URL
	 * @param fragmentTime the {@link Chunk#fragmentTime()} for this Chunk object
	 */
	public Chunk( long index, long duration, String url, long startTime, long fragmentTime )
	{
		this( index, duration, url, startTime, fragmentTime, null );
	}

	/**
	 * Instantiates a new Chunk.
	 *
	 * @param duration the {@link Chunk#duration()} for this Chunk object
	 * @param url the URL of this Chunk object
	 * @param startTime the start time substituted into the URL
	 * @param streamIndexType the stream type of this Chunk object
	 */
	public Chunk( long duration, String url, long startTime, String streamIndexType )
	{
		// An index and fragment time of -1 mean "unset", and toString leaves them out.
		this( -1, duration, url, startTime, -1, streamIndexType );
	}

	/**
	 * Instantiates a new Chunk.
	 *
	 * @param duration the duration
	 * @param url the URL
	 * @param startTime the start time
	 */
	public Chunk( long duration, String url, long startTime )
	{
		this( duration, url, startTime, null );
	}


	/**
	 * {@inheritDoc}
	 */
	public Chunk clone() throws CloneNotSupportedException
	{
		// super.clone already copies every field; the explicit copies keep the clone complete if
		// fields are added later.
		Chunk chunk = (Chunk)super.clone();
		chunk.index = this.index;
		chunk.fragmentTime = this.fragmentTime;
		chunk.duration = this.duration;
		chunk.urlFormat = this.urlFormat;
		chunk.startTime = this.startTime;
		chunk.streamIndexType = this.streamIndexType;
		chunk.manifestType = this.manifestType;
		return chunk;
	}

	/**
	 * Gets the URI for the given bitrate 
	 * @param bitrate The bitrate of the stream 
	 * @return The URL for the chunk
	 */
	public URI uri( long bitrate )
	{
		try 
		{
			return new URI( url( bitrate ) );
		} 
		catch ( Exception e) 
		{
			// Any failure building the URI, including a null format, is logged and returns null,
			// so callers must check for null.
			CnCLogger.Log.d(Chunk.class.getName(), "Exception has been caught and handled gracefully.  Logging for tracking purposes.", e);
			return null;
		}
	}

	/**
	 * Get the chunk url format
	 * @return The URL format.  This contains a substitution field ({bitrate}, {start time}) as 
	 * many encode streams have a single asset for multiple bitrates
	 */
	public String urlFormat()
	{
		return urlFormat;
	}

	/**
	 * Gets the URL for the given bitrate 
	 * @param bitrate The actual bitrate of the stream
	 * @return The substituted URL for the stream
	 */
	public String url( long bitrate )
	{
		String bitrateString = Long.toString( bitrate );
		String startTimeString = Long.toString( startTime );

		// Every occurrence of each placeholder is replaced. For example, "Q({bitrate})/F({start
		// time})" with bitrate 500000 and start time 20000000 gives "Q(500000)/F(20000000)".
		bitrateString = urlFormat.replace("{bitrate}", bitrateString);
		bitrateString = bitrateString.replace("{start time}", startTimeString);

		return bitrateString;
	}

	/**
	 * The index, or position, of this chunk in the playlist
	 * @return The index of this chunk
	 */
	public long index()
	{
		return index; 
	}


	/**
	 * The fragment time of this chunk.
	 * @return The fragment time (timescale specified in containing Manifest).
	 */
	public long fragmentTime()
	{
		return fragmentTime;
	}

	/**
	 * Gets the duration.
	 *
	 * @return The Chunk duration.  The duration is dependent on
	 * the timescale
	 */
	public long duration()
	{
		return duration;
	}

	/**
	 * The stream type for this Chunk (audio, video...)
	 */
	public String getStreamIndexType() {
		return this.streamIndexType;
	}

	/**
	 * Set the stream index type
	 * @param type The {@link Manifest} stream type
	 */
	public void setStreamIndexType( String type )
	{
		// The manifest type depends only on the stream type: "audio" gives 3, "video" or null
		// gives 2, and anything else gives 4. The match is case-sensitive.
		this.streamIndexType = type;
		if (null != this.streamIndexType) {
			if (this.streamIndexType.equals("audio")) {
				this.manifestType = 3;
			} else {
				if (this.streamIndexType.equals("video"))
					this.manifestType = 2;
				else
					this.manifestType = 4;
			}
		} else
			this.manifestType = 2;
	}

	/**
	 * Fetch the manifest type
	 * @return The {@link Manifest} type
	 */
	public int getManifestType() {
		return manifestType;
	}
	
	/**
	 *  {@inheritDoc}
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append( "<c " );

		// Negative values count as unset and are left out, so a chunk from the short constructors
		// prints only d.
		if( index >= 0 )
			sb.append( "n=\"" ).append( index ).append( "\" " );


		if( fragmentTime >= 0 )
			sb.append( "t=\"" ).append( fragmentTime ).append( "\" " );

		if( duration >= 0 )
			sb.append( "d=\"" ).append( duration ).append( "\" " );

		sb.append( " />\n" );

		return sb.toString();
	}

	/**
	 * Instantiates a new chunk.
	 *
	 * @param index the position of this chunk in the playlist
	 * @param duration the chunk duration (based on the Manifest timescale).
	 * @param urlFormat the String url containing the following format specifiers: <code>{bitrate} and {start time}</code>
	 * @param startTime the start time substituted into the URL
	 * @param fragmentTime the fragment Time, relative to the beginning of the manifest
	 * @param streamIndexType the stream type of this chunk
	 */
	public Chunk( long index, long duration, String urlFormat, long startTime, long fragmentTime, String streamIndexType )
	{
		this();
		this.index = index;
		this.fragmentTime = fragmentTime;
		this.duration = duration;
		this.urlFormat = urlFormat;
		this.startTime = startTime;

		// setStreamIndexType is called instead of setting the field directly, so manifestType is
		// always derived from the stream type.
		setStreamIndexType( streamIndexType );
	}

}
