package com.noah.tool.launch;

import com.blankj.utilcode.util.TimeUtils;
import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

import unnamed.KvStore;
import unnamed.LogUtil;
import unnamed.RequestFactory;
import unnamed.StringDecoder;

/**
 * The short event-list refresh: fetches the event list from the app's server without recording
 * the time.
 */
public final class ShortEventListRefresh {
    public static final ShortEventListRefresh INSTANCE = new ShortEventListRefresh();

    public void invoke() {
        fetch(false);
    }

    /** Fetches the event list; with record, keeps the time under the key refreshEventList reads. */
    static void fetch(boolean record) {
        RequestFactory.get(RequestFactory.buildUrl("events")).enqueue(new IResponse() {
            @Override
            public void onSuccess(JSONObject answer) {
                if (record) {
                    KvStore.mmkv.encode(StringDecoder.decode(""), TimeUtils.getNowMills());
                }
                LogUtil.log("EventList", "event list: " + answer);
            }

            @Override
            public void onFailure(String message) {
                LogUtil.log("EventList", "event list failed: " + message);
            }
        });
    }
}
