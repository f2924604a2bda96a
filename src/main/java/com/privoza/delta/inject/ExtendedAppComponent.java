/*
 * Adds no members of its own, so it offers exactly what AppComponent declares.
 */
package com.privoza.delta.inject;

public interface ExtendedAppComponent extends AppComponent {}
