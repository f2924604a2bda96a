/*
 * Abstract class whose sole member is an empty public no-argument constructor.
 */
package com.privoza.delta.commonuilib.inject;

abstract public class AbstractInjectSupport {
  public AbstractInjectSupport() {
  }
}
