package com.dralelia.tencentpush;

public final class R {
}
