/*
 * Runnable that posts this app's package name and the device's manufacturer and model to the
 * server's push/register endpoint. It only logs the answer or the failure.
 */
package com.noah.tool.launch;

import android.content.Context;
import android.os.Build;

import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.LogUtil;
import unnamed.RequestFactory;
import unnamed.ServerRequest;

/**
 * The push registration: sends this device's registration (the app's package and the device
 * model) to the app's server.
 */
public final class PushRegistrationTask implements Runnable {
    @Override
    public void run() {
        // Set by CommonApp.onCreate. If this runs earlier, the context is null and getPackageName
        // throws.
        Context context = AppContextHolder.Holder.INSTANCE.context;
        ServerRequest request = RequestFactory.post(RequestFactory.buildUrl("push/register"));
        request.addParam("package", context.getPackageName());
        request.addParam("device", Build.MANUFACTURER + " " + Build.MODEL);
        // There is no retry: both callbacks only write to the log.
        request.enqueue(new IResponse() {
            @Override
            public void onSuccess(JSONObject answer) {
                LogUtil.log("Push", "registered: " + answer);
            }

            @Override
            public void onFailure(String message) {
                LogUtil.log("Push", "registration failed: " + message);
            }
        });
    }
}
