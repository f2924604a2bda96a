/*
 * Declares an empty abstract type with no members or behaviour of its own.
 */
package com.privoza.delta.commonuilib.fragment;

public abstract class FragmentBase {
}
