/*
 * Builds CommonMappingAttributeHandlerImpl instances for Dagger from one stored mapping logic
 * provider. The handler receives the logic as a Lazy, so the logic is not requested from the
 * provider until the handler first asks for it.
 */
package com.valroto.analytics.mapping.mapping;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonMappingAttributeHandlerImpl_Factory implements Factory {
    private final Provider mappingLogicProvider;

    public CommonMappingAttributeHandlerImpl_Factory(Provider mappingLogicProvider) {
        this.mappingLogicProvider = mappingLogicProvider;
    }

    public static CommonMappingAttributeHandlerImpl_Factory create(Provider mappingLogicProvider) {
        return new CommonMappingAttributeHandlerImpl_Factory(mappingLogicProvider);
    }

    public static CommonMappingAttributeHandlerImpl newInstance(Lazy mappingLogic) {
        return new CommonMappingAttributeHandlerImpl(mappingLogic);
    }

    @Override
    public CommonMappingAttributeHandlerImpl get() {
        // Each call makes a new DoubleCheck wrapper, so each handler gets its own Lazy. That Lazy
        // calls the provider at most once and then reuses the result.
        return newInstance(DoubleCheck.lazy(this.mappingLogicProvider));
    }
}
