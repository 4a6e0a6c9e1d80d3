/*
 * Lets a caller learn when a request starts and then receive its ConnectResult.
 */
package com.dralelia.whatsvpn.http;

import com.dralelia.whatsvpn.data.ConnectResult;

public interface RequestCallback {

    public void onStart();
    public void onResult(ConnectResult result);
}
