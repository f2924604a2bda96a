/*
 * Enumerates three deployment environments, each pairing an Android string resource id with a
 * lowercase key; the getters expose both values.
 */
package com.privoza.delta.common;

import com.privoza.delta.dcgdelta.R;

public enum Environment2 {
    PROD(R.string.env_prod, "prod"),
    QA(R.string.env_qa, "qa"),
    INT(R.string.env_int, "int");
    
    private final int envId;
    private final String name;

    private Environment2(int envId, String name) {
        this.envId = envId;
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final int getEnvId() {
        return this.envId;
    }
}
