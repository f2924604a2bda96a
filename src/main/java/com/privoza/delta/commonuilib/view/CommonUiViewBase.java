/*
 * Empty abstract base class whose only member is a no-argument constructor.
 */
package com.privoza.delta.commonuilib.view;

public abstract class CommonUiViewBase
{
    public CommonUiViewBase()
    {

    }
}
