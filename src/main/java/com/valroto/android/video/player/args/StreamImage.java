/*
 * One image given at FHD, HD and SD sizes plus a raw variant, each as a string.
 */
package com.valroto.android.video.player.args;

public interface StreamImage {
    public String getFHD();
    public String getHD();
    public String getSD();
    public String getRaw();
}
