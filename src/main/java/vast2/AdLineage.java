/*
 * Holds an ad's id, creative id and ad system as one node of a chain linked through setChild.
 * isResolved walks the chain and toString prints it node by node.
 */
package vast2;

public final class AdLineage
{
  private final String adSystem;
  private final String creativeId;
  private final String id;
  private AdLineage child;

  AdLineage(String id, String creativeId, String adSystem)
  {
    this.id = id;
    this.creativeId = creativeId;
    this.adSystem = adSystem;
  }

  public AdLineage getChild()
  {
    return child;
  }

  /**
   * True only when every node from here to the chain's end has a non-empty id; the first empty id
   * ends the walk with false.
   */
  public boolean isResolved()
  {
    AdLineage lineage = this;
    boolean valid = true;
    do {
      if (false == lineage.id.isEmpty())
      {
        lineage = lineage.getChild();
        valid = (null != lineage) || (true == valid);
      }
      else
      {
        valid = false;
        break;
      }
    } while (null != lineage);

    return valid;
  }

  void setChild(AdLineage node)
  {
    child = node;
  }

  @Override
  public String toString()
  {
    StringBuilder out = new StringBuilder();
    out.append("Id:");
    out.append(id);
    out.append(" CreativeId:");
    out.append(creativeId);
    out.append(" AdSystem:");
    out.append(adSystem);
    if (null != child)
    {
      out.append("\nChild: ");
      out.append(child.toString());
    }
    return out.toString();
  }
}
