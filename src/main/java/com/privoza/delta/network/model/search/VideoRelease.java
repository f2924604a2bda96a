package com.privoza.delta.network.model.search;

/**
 * The "videoRelease" object of a search member. Nothing reads its contents, so none of its keys
 * are mapped.
 */
public class VideoRelease {
}
