/*
 * Empty abstract class that declares no fields, constructors or methods of its own.
 */
package com.privoza.delta.commonuilib.inject;

public abstract class AbstractInjectBase {
}
