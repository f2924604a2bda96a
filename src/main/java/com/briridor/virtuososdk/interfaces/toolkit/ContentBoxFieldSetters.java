/*
 * Assigns each of ten dependencies of a VirtuosoContentBox directly to its field, with one static
 * method for each field. Every setter overwrites the field with the value it is given and does no
 * null check. No call order is enforced, so each field holds whatever value was passed to it last.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SettingsExt;
import dagger.MembersInjector;
import app.network7.ConnectivityMonitor;
import app.network7.Logger2;
import com.briridor.virtuososdk.utility.ClientStorageInfo;
import app.session.SessionController;
import app.backplane.store.DownloadEventStore;

/**
 * Static setters for the fields of a VirtuosoContentBox.
 */
public abstract class ContentBoxFieldSetters implements MembersInjector
{
	public static void setNodeRef(VirtuosoContentBox box, VirtuosoServer nodeRef) {
		box.nodeRef = nodeRef;
	}

	public static void setTransform(VirtuosoContentBox box, Logger2 transform) {
		box.transform = transform;
	}

	public static void setQueue(VirtuosoContentBox box, ClientStorageInfo queue) {
		// The queue argument is stored in iClientStorageInfo, not in a field named queue.
		box.iClientStorageInfo = queue;
	}

	public static void setOwner(VirtuosoContentBox box, SessionController owner) {
		box.owner = owner;
	}

	public static void setLabel(VirtuosoContentBox box, String label) {
		box.label = label;
	}

	public static void setSource(VirtuosoContentBox box, DownloadEventStore source) {
		box.source = source;
	}

	public static void setMetadata(VirtuosoContentBox box, RegistryStore metadata) {
		box.metadata = metadata;
	}

	public static void setSink(VirtuosoContentBox box, SettingsExt sink) {
		box.sink = sink;
	}

	public static void setObserver(VirtuosoContentBox box, ExtendedAssetManager observer) {
		box.observer = observer;
	}

	public static void setTarget(VirtuosoContentBox box, ConnectivityMonitor target) {
		box.target = target;
	}
}
