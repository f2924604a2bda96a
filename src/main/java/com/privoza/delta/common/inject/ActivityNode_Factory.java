/*
 * Supplies ActivityNode instances, each wrapping the AppCompatActivity that the graph binds.
 * create() keeps the activity provider, and get() resolves the activity on every call and builds a
 * new node around it.
 */
package com.privoza.delta.common.inject;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so the factory never reuses a node between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityNode_Factory implements Factory<ActivityNode> {
    private final Provider<AppCompatActivity> mActivityProvider;

    public ActivityNode_Factory(Provider<AppCompatActivity> mActivityProvider) {
        this.mActivityProvider = mActivityProvider;
    }

    @Override
    public ActivityNode get() {
        return newInstance(mActivityProvider.get());
    }

    public static ActivityNode_Factory create(Provider<AppCompatActivity> mActivityProvider) {
        return new ActivityNode_Factory(mActivityProvider);
    }

    public static ActivityNode newInstance(AppCompatActivity mActivity) {
        return new ActivityNode(mActivity);
    }
}
