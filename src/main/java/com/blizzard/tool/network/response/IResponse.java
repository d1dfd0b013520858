package com.blizzard.tool.network.response;

import org.json.JSONObject;

/**
 * The outcome of a request to the app's server: its JSON answer, or why it failed.
 */
public interface IResponse {
    void onSuccess(JSONObject answer);

    void onFailure(String message);
}
