/*
 * Abstract ChannelItem base that adds no members of its own.
 */
package app.epg.items;

public abstract class BaseModel implements ChannelItem {

}
