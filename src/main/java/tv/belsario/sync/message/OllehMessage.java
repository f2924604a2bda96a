/*
 * Hello reply: same sender fields, renamed olleh and typed as upd.
 */
package tv.belsario.sync.message;

public class OllehMessage extends HelloMessage {

	public OllehMessage()
	{
		this.mName = "olleh";
		this.mType = "upd";
	}
}
