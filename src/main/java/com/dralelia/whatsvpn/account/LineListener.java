package com.dralelia.whatsvpn.account;

/**
 * Callback receiving only the line-list load outcome; the data itself goes to AppConfig and
 * AppSettings.
 */
public interface LineListener {
    void onLineResult(LineResult result);
}
