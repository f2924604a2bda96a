/*
 * Holds one credit entry parsed from JSON, with the "@type" key mapped to type. toStreamActor
 * copies the five strings unchanged into a ParcelableStreamActor.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamActor;
import com.valroto.android.video.player.args.StreamActor;

import com.google.gson.annotations.SerializedName;

public class Actor
{
	@SerializedName("@type")
	public String type;
	public String name;
	public String creditType;
	public String personId;
	public String characterName;

	/**
	 * Passes the fields in declaration order, and a null field stays null in the result.
	 */
	public StreamActor toStreamActor()
	{
		return new ParcelableStreamActor(type, name, creditType, personId, characterName);
	}

	public Actor(String type, String name, String creditType, String personId, String characterName)
	{
		this.type = type;
		this.name = name;
		this.creditType = creditType;
		this.personId = personId;
		this.characterName = characterName;
	}

	public Actor()
	{
	}

}
