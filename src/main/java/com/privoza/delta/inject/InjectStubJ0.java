/*
 * Empty abstract class: it cannot be instantiated and declares nothing.
 */
package com.privoza.delta.inject;

public abstract class InjectStubJ0 {}
