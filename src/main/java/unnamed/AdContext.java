package unnamed;

import android.app.Activity;

/**
 * Where an ad is asked for: the activity that will show it, or none.
 */
public class AdContext {
    public final Activity activity;

    public AdContext(Activity activity) {
        this.activity = activity;
    }
}
