/*
 * Supplies IapReceiptInteractor instances, which need no dependencies. The factory holds no state,
 * so one shared factory object serves every create() call.
 */
package com.privoza.delta.common.iap.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class IapReceiptInteractor_Factory implements Factory<IapReceiptInteractor> {
    @Override
    public IapReceiptInteractor get() {
        return newInstance();
    }

    public static IapReceiptInteractor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IapReceiptInteractor newInstance() {
        return new IapReceiptInteractor();
    }

    /**
     * The nested holder defers making the shared factory until create() first reads it, and class
     * initialisation runs only once, even with concurrent callers.
     */
    private static final class InstanceHolder {
        private static final IapReceiptInteractor_Factory INSTANCE = new IapReceiptInteractor_Factory();
    }
}
