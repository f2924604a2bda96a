/*
 * Holds a name, a credit type and an "@type" reference type, with no accessors.
 */
package com.privoza.delta.network.model.shared;

import com.google.gson.annotations.SerializedName;

public class Director {

    @SerializedName("@type")
    String refType;
    String name;
    String creditType;

}
