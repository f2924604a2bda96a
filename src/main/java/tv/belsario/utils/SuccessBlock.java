/*
 * Holds a boolean outcome together with an untyped info payload, both fixed at construction.
 */
package tv.belsario.utils;

public class SuccessBlock {
    boolean successStatus;
    Object info;


    public SuccessBlock(boolean successStatus, Object info) {
        this.successStatus = successStatus;
        this.info = info;
    }

    public Object getInfo() {
        return info;
    }

    public boolean isSuccessStatus() {
        return successStatus;
    }
}
