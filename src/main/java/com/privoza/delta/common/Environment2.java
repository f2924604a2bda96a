package com.privoza.delta.common;

/**
 * Each environment pairs a string resource id with a fixed lowercase name.
 */
public enum Environment2 {
    PROD(ResourceStrings.env_prod, "prod"),
    QA(ResourceStrings.env_qa, "qa"),
    INT(ResourceStrings.env_int, "int");
    
    private final int envId;
    private final String name;

    private Environment2(int i, String str) {
        this.envId = i;
        this.name = str;
    }

    public final String getName() {
        return this.name;
    }

    public final int getEnvId() {
        return this.envId;
    }
}
