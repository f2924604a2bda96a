/*
 * Abstract class with no members, so it carries no state or behavior.
 */
package com.privoza.delta.inject;

public abstract class DetailScopeHolder {
}
