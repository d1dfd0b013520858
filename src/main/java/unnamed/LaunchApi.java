/*
 * Declares the launch module's calls. Startup steps take the Application, and requests to the
 * app's server hand their answer to an IResponse callback. The code that calls these steps, and
 * the order it calls them in, lies in whatever implements this interface.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.blizzard.tool.network.response.IResponse;

/**
 * The app's launch and config module: initialisation at the start, and the requests to the app's
 * server.
 */
public interface LaunchApi {
    void initCore(Application application);

    void requestReviewStatus(Context context, IResponse response);

    void initConfig(Application application, boolean devMode);

    void requestConfig(IResponse response);

    void registerPush(Application application);

    void requestUserInfo(IResponse response);

    void refreshEventList();

    void uploadDailyReport();

    void delayedInit(Application application, boolean devMode);

    void initFeature(Application application);

    void initStatistics(Context context);

    /**
     * This request takes both a Context and an IResponse, together with the outcome values to
     * report.
     */
    void reportEvent(Context context, boolean success, String error, boolean isUseDoor, IResponse response);

    void onAppResume(Application application);
}
