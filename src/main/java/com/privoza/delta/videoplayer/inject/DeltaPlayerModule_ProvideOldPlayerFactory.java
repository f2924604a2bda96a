/*
 * Dagger Factory that builds a DeltaPlayerImpl by calling the module's provideOldPlayer with a
 * node taken from the node provider. Nothing is cached: every get resolves the node and calls the
 * module again.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.videoplayer.DeltaPlayerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeltaPlayerModule_ProvideOldPlayerFactory<Node extends ViewTreeNode> implements Factory<DeltaPlayerImpl> {

    private final DeltaPlayerModule<Node> module;
    private final Provider<Node> nodeProvider;

    public DeltaPlayerModule_ProvideOldPlayerFactory(DeltaPlayerModule<Node> module, Provider<Node> nodeProvider) {
        this.module = module;
        this.nodeProvider = nodeProvider;
    }

    @Override
    public DeltaPlayerImpl get() {
        return provideOldPlayer(module, nodeProvider.get());
    }

    public static <Node extends ViewTreeNode> DeltaPlayerModule_ProvideOldPlayerFactory<Node> create(
            DeltaPlayerModule<Node> module, Provider<Node> nodeProvider) {
        return new DeltaPlayerModule_ProvideOldPlayerFactory<>(module, nodeProvider);
    }

    /**
     * Static form that can be used without a factory instance; a null from the module throws a
     * NullPointerException with the given message.
     */
    public static <Node extends ViewTreeNode> DeltaPlayerImpl provideOldPlayer(DeltaPlayerModule<Node> instance, Node node) {
        return Preconditions.checkNotNull(instance.provideOldPlayer(node), "Cannot return null from a non-@Nullable @Provides method");
    }

}
