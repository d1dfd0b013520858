package unnamed;

import com.gmiles.cleaner.R;

/**
 * Makes the requests to the app's server. Its base address is the launch_server_url setting, or the
 * launch.server system property when that is set (e.g. -Dlaunch.server=http://127.0.0.1:8080/).
 */
public class RequestFactory {
    public static final String SERVER_PROPERTY = "launch.server";

    public static String buildUrl(String path) {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null) {
            base = AppContextHolder.Holder.INSTANCE.context.getString(R.string.launch_server_url);
        }
        return base + path;
    }

    public static ServerRequest get(String url) {
        return new ServerRequest("GET", url);
    }

    public static ServerRequest post(String url) {
        return new ServerRequest("POST", url);
    }
}
