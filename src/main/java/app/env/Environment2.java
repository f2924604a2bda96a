/*
 * Lists five deployment environments, each holding a lowercase string that getValue returns.
 */
package app.env;

public enum Environment2 {
    PROD("prod"),

    QA("qa"),

    MOCK("mock"),

    DEV("dev"),

    STAGE("stage");

    private final String value;

    Environment2(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}
