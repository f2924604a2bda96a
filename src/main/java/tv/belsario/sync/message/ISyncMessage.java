/*
 * Common contract for sync messages: routing fields namespace, name and type, a string parameter
 * and a status, plus a header with sender and session data.
 */
package tv.belsario.sync.message;

public interface ISyncMessage {

    public String getNamespace();

    public String getName();

    public String getType();

    public String getParam();

    public String getStatus();

    public SyncMessageHeader getHeader();

    public void setNamespace(String ns);

    public void setName(String name);

    public void setType(String type);

    public void setParam(String param);

    public void setStatus(String status);

    public void setHeader(SyncMessageHeader header);

}
