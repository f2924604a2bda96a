/*
 * Defines a two-step decoder: handles reports whether a source can be decoded under the given
 * options, and decode produces a resource at a requested size. Both methods may throw IOException.
 */
package app.image.transform;

import java.io.IOException;

import app.image.resource.Resource;

/**
 * Decodes sources into resources.
 */
public interface ResourceDecoder {

   boolean handles(Object source,Options2 options)
      throws IOException;

  public  Resource decode(Object source,int width,int height,Options2 options)
      throws IOException;
}
