package unnamed;

import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

/**
 * The outcome of the daily report, written to the log.
 */
public class DailyReportCallback implements IResponse {
    @Override
    public void onSuccess(JSONObject answer) {
        LogUtil.log("DailyReport", "sent: " + answer);
    }

    @Override
    public void onFailure(String message) {
        LogUtil.log("DailyReport", "failed: " + message);
    }
}
