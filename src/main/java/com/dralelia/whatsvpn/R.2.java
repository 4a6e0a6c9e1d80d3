package com.dralelia.whatsvpn;

public final class R {
}
