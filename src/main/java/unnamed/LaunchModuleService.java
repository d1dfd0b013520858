package unnamed;

import com.blizzard.tool.network.response.IResponse;

/**
 * The launch module's service: asks the app's server for the app's review status.
 */
public class LaunchModuleService {
    public void checkReviewStatus(IResponse response) {
        RequestFactory.get(RequestFactory.buildUrl("review/status")).enqueue(response);
    }
}
