// Stand-in for the ad SDK's error.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    public final int code;
    public final String message;

    CSJAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
