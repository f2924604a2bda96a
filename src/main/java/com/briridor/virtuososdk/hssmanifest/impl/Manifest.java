package com.briridor.virtuososdk.hssmanifest.impl;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents a SmoothStreamingMedia manifest, based on the SSME spec
 */
public class Manifest implements Cloneable
{
	private int majorVersion;
	private int minorVersion;
	private long duration;
	private long timescale;

    private List<StreamIndex> streamIndices;
	private List<Protection> protections;
	
	
	private Manifest()
	{
		// The default timescale is 10,000,000 ticks per second, so a duration of 20,000,000 means
		// 2 seconds.
		timescale = 10000000;
		streamIndices = new LinkedList<StreamIndex>();
		protections = new LinkedList<Protection>();
	}

	/** 
	 * Instantiates a new manifest.
	 *
	 * @param major The version
	 * @param minor The version
	 * @param duration The duration
	 */
	public Manifest( int major, int minor, long duration )
	{
		this();
		this.majorVersion = major;
		this.minorVersion = minor;
		this.duration = duration;
		// The timescale is set again after this(), so it is the default unless the four-argument
		// constructor overrides it.
		this.timescale = 10000000L;
	}

	/**
	 * Intantiates a new manifest.
	 *
	 * @param major The version
	 * @param minor The version
	 * @param duration The duration
	 * @param timescale The granularity, in ticks per second, used in conjunction with the duration.
	 */
	public Manifest( int major, int minor, long duration, long timescale )
	{
		this( major, minor, duration );
		this.timescale = timescale;
	}

	/**
	 * Clones this object.
	 *
	 * @return The Manifest clone 
	 */
	public Manifest clone() throws java.lang.CloneNotSupportedException
	{
		// The result of super.clone is thrown away and a new manifest is built. The clone keeps
		// the version, duration and timescale, and holds its own copies of the stream index and
		// protection lists.
		super.clone();
		Manifest manifestClone = new Manifest( this.majorVersion, this.minorVersion, this.duration, this.timescale );
		manifestClone.streamIndices.addAll( this.streamIndices );
		manifestClone.protections.addAll( this.protections );
		return manifestClone;
	}

	public static Manifest parse( InputStream stream, String baseURI ) throws ParserException
	{
		// A null stream fails at once with a NullPointerException whose message is "playlist",
		// before the parser is reached.
		if( stream == null )
			throw new NullPointerException( "playlist" );

		return ManifestParser.getInstance().parse( stream, baseURI );
	}

	/**
	 * The HSS root "MajorVersion", as per HSS spec.
	 * @return The major version number represented by the manifest at its root.
	 */
	public int majorVersion()
	{
		return majorVersion;
	}

	/**
	 * The HSS root "MinorVersion", as per HSS spec.
	 * @return  The minor version number represented by the manifest at its root.
	 */
	public int minorVersion()
	{
		return minorVersion;
	}

	/**
	 * The root duration in the manifest. This describes
	 * the maximum duration of the manifest in local timescale
	 * @return The maximum duration, when appropriate.
	 */
	public long duration()
	{
		return duration;
	}

	/**
	 * The declared timescale of the Manifest, conveyed in the Manifest root element as an "integer parameter"
	 *
	 * @return The single timescale favored by the Manifest and its streams.
	 */
	public long timescale()
	{
		return timescale;
	}

	/**
	 * The HSS root "StreamIndex", as per HSS spec.
	 * <p>
	 * This is a list of stream indexes, which in turn contain chunk lists
	 * @return The {@link List} of Stream Indexes.
	 */
	public List<StreamIndex> streamIndices()
	{
		// The live list is returned, so callers who change it also change this manifest.
		return streamIndices; 
	}

	/**
	 * The HSS "Protection", as per HSS spec.
	 * <p>
	 * This is a protection element, it is only required if the content is DRMed
	 * @return The {@link List} of {@link Protection}.
	 */
	public List<Protection> protection()
	{
		return protections;
	}


	/**
	 * Adds a stream index to the manifest.
	 * @param stream StreamIndex to add to this Manifest.
	 */
	public void addStreamIndex( StreamIndex stream )
	{
		streamIndices.add( stream );
	}

	public void addProtection( Protection protection )
	{
		protections.add( protection );
	}

	/**
	 *  {@inheritDoc}
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" );
		// The root attributes are written in the order MajorVersion, MinorVersion, Duration,
		// TimeScale, followed by each stream index and then each protection element.
		sb.append( "<SmoothStreamingMedia MajorVersion=\"" ).append( majorVersion ).append( "\" MinorVersion=\"" ).append( minorVersion ).append( "\" Duration=\"" ).append( duration ).append( "\" TimeScale=\"" ).append( timescale ).append( "\">\n" );
		for( StreamIndex idx : streamIndices )
			sb.append( idx.toString() );
		for( Protection prot : protections )
			sb.append( prot.toString() );
		sb.append( "</SmoothStreamingMedia>" );


		return sb.toString();
	}
}
