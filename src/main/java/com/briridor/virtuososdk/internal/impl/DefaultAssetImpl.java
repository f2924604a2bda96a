package com.briridor.virtuososdk.internal.impl;

import app.session.SessionFactory;

/**
 * Empty implementation: it adds no members of its own beyond what SessionFactory requires.
 */
public class DefaultAssetImpl implements SessionFactory {
}
