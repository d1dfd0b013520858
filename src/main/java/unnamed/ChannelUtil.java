package unnamed;

import android.content.Context;

import com.gmiles.cleaner.R;

/**
 * The channel the app was published through (the launch_channel setting).
 */
public class ChannelUtil {
    public static String getChannel(Context context) {
        return context.getString(R.string.launch_channel);
    }
}
