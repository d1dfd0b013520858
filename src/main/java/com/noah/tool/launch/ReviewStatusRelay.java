package com.noah.tool.launch;

import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

/**
 * Hands the server's answer on review status (or the failure) on to the caller's IResponse.
 */
public final class ReviewStatusRelay implements IResponse {
    private final IResponse response;

    public ReviewStatusRelay(IResponse response) {
        this.response = response;
    }

    @Override
    public void onSuccess(JSONObject answer) {
        response.onSuccess(answer);
    }

    @Override
    public void onFailure(String message) {
        response.onFailure(message);
    }
}
