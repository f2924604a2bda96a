package com.briridor.virtuososdk.internal.impl;

import session.SessionAsset;

/**
 * Empty implementation: it adds no members of its own beyond what SessionAsset requires.
 */
public class DefaultAssetImpl implements SessionAsset {
}
