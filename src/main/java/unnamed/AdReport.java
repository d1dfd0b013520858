package unnamed;

import android.view.ViewGroup;

/**
 * The report of one ad shown at a position: the container it shows in, the session, whether it came
 * from the cache and whether the position's config matched.
 */
public class AdReport {
    public final ViewGroup container;
    public final String positionId;
    public String sessionId;
    public boolean cached;
    public boolean configMatched;

    public AdReport(ViewGroup container, String positionId) {
        this.container = container;
        this.positionId = positionId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setConfigMatched(boolean configMatched) {
        this.configMatched = configMatched;
    }
}
