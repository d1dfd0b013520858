// Stand-in for the ad network SDK (an outside ad service that can't be had here): only the members
// the app calls, so that its ad loaders run.
package com.qq.e.comm.util;

/**
 * An ad network error: its code and message.
 */
public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
