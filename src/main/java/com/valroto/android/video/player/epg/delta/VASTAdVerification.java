/*
 * Pairs a vendor name with its Verification entries and converts them into a
 * ParcelableStreamVASTAdVerification. The capitalised "Verification" JSON key binds to the list.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamVASTAdVerification;
import com.valroto.android.video.player.args.StreamVASTAdVerification;
import com.valroto.android.video.player.args.StreamVerification;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VASTAdVerification {
    @SerializedName("vendor")
    public String vendor;

    @SerializedName("Verification")
    public List<Verification> verification;

    public VASTAdVerification() {
    }

    public StreamVASTAdVerification toStreamVASTAdVerification() {

        // A null verification list yields an empty list, and entry order is kept.
        List<StreamVerification> verificationList = new ArrayList<>();

        if (verification != null) {
            for (Verification entry : verification) {
                verificationList.add(entry.toStreamVerification());
            }
        }

        return new ParcelableStreamVASTAdVerification(this.vendor, verificationList);
    }

    public VASTAdVerification(String vendor, List<Verification> verification) {
        this.vendor = vendor;
        this.verification = verification;
    }
}
