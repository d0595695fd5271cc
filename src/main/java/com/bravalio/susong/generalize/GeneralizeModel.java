package com.bravalio.susong.generalize;

/**
 * The user's promotion QR code and share link.
 */
public class GeneralizeModel {
    private String qr_code;
    private String share_url;

    public String getQr_code() {
        return qr_code;
    }

    public String getShare_url() {
        return share_url;
    }
}
