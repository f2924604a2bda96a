/*
 * Describes one secondary creative resource whose kind is fixed by the constructor used. A mime
 * type plus url gives STATIC, a url alone gives IFRAME, and the boolean form gives HTML. isValid
 * checks the field that kind needs, and prefetch fetches non-HTML content into a byte buffer
 * through the HTTP fetcher's asynchronous callback.
 */
package vast2;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import app.proxy.HttpFetcher;
import app.proxy.HttpRequest2;
import app.proxy.HttpResponse;
import app.util8.Log2;
import app.util8.MarkupIndenter;

/**
 * A secondary advert creative representation (banners, companions etc).
 */
public final class Resource
{
  public enum ResourceType
  {
    STATIC,
    HTML,
    IFRAME,
    UNKNOWN,
  }

  private final String url;
  private final String mimeType;
  private final ResourceType type;
  private final boolean encoded;
  /**
   * Stays null until a prefetch succeeds; a failed fetch leaves it null, so a later prefetch call
   * tries again.
   */
  private byte[] content = null;

  Resource(String resourceUrl, String resourceType)
  {
    this.url = resourceUrl;
    this.mimeType = resourceType;
    this.type = ResourceType.STATIC;
    this.encoded = false;
  }

  Resource(String resourceUrl)
  {
    this.url = resourceUrl;
    this.mimeType = null;
    this.type = ResourceType.IFRAME;
    this.encoded = false;
  }

  Resource(String resourceUrl, boolean encoded)
  {
    this.url = resourceUrl;
    this.mimeType = null;
    this.type = ResourceType.HTML;
    this.encoded = encoded;
  }

  private void onPrefetched(SessionResult resource)
  {
    final HttpResponse response = ((HttpResponse)resource.getValue());
    if (true == response.isError())
    {
      Log2.warn(LogTag.getTag(), "Resource prefetch failed, url: " + url + ", status: " + response.getStatusCode() + ", error: " + response.getErrorCode());
    }
    else
    {
      content = response.getBody();
    }
  }

  public ResourceType getType()
  {
    return type;
  }

  public boolean isValid()
  {
    boolean valid = false;

    // STATIC needs a non-empty mime type, HTML a non-empty url and IFRAME a url that java.net.URL
    // accepts; UNKNOWN matches no case and stays false.
    switch (type)
    {
      case STATIC:
        valid = (TextUtils.isEmpty(mimeType)) ? false : true;
        break;

      case HTML:
        valid = (TextUtils.isEmpty(url)) ? false : true;
        break;

      case IFRAME:
        try
        {
          new URL(url);
          valid = true;
        }
        catch (MalformedURLException e)
        {
          valid = false;
        }
        break;
    }

    return valid;
  }

  void prefetch(int timeout)
  {
    // HTML resources and content already fetched are skipped; the response arrives later in
    // onPrefetched.
    if ((null == content) && (ResourceType.HTML != type))
    {
      final Resource resource = this;
      HttpFetcher.fetch(new HttpRequest2(url, timeout),
                        httpRes -> resource.onPrefetched(httpRes));
    }
  }

  @Override
  public String toString()
  {
    final StringBuilder buffer = new StringBuilder();

    switch (type)
    {
      case STATIC:
        buffer.append("\nStatic resource (");
        buffer.append(mimeType);
        buffer.append("): ");
        buffer.append(url);
        break;

      case HTML:
        buffer.append("\nHTML resource (");
        buffer.append((true == encoded) ? "encoded): " : "unencoded): ");
        // The HTML value is passed through MarkupIndenter.indent rather than appended as is.
        buffer.append(MarkupIndenter.indent(url));
        break;

      case IFRAME:
        buffer.append("\niFrame resource: ");
        buffer.append(url);
        break;

      default:
        break;
    }

    return buffer.toString();
  }
}
