/*
 * Carries an ad-verification vendor and its Verification entries, mapped from JSON by Gson. The
 * whole tree is converted to stream types by calling toStreamVerification on each entry.
 * Verification here is the class in this same package, not the one in the vast package.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamVASTAdVerification;
import com.valroto.android.video.playback.player.args.StreamVASTAdVerification;
import com.valroto.android.video.playback.player.args.StreamVerification;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VASTAdVerification {
    @SerializedName("vendor")
    public String vendor;
    @SerializedName("Verification")
    public List<Verification> verification;

    public VASTAdVerification(String vendor, List<Verification> verification) {
        this.vendor = vendor;
        this.verification = verification;
    }

    public VASTAdVerification() {
    }

    /**
     * A null verification list yields an empty list, not null. Otherwise the entries keep their
     * order, so two entries give a two-element list.
     */
    public StreamVASTAdVerification toStreamVASTAdVerification() {
        List<StreamVerification> streamVerifications = new ArrayList<>();
        if(verification != null){
            for(Verification v : verification){
                streamVerifications.add(v.toStreamVerification());
            }
        }
        return new ParcelableStreamVASTAdVerification(vendor, streamVerifications);
    }
}
