package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * The app's statistics: one instance, started with the application context and the app's common
 * properties (none are given).
 */
public class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private Context context;
    private JSONObject properties;

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, JSONObject properties) {
        this.context = context.getApplicationContext();
        this.properties = properties;
    }
}
