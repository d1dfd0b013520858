package unnamed;

import android.content.Context;

/**
 * Opens the package tables' database for the app's context and hands out its session.
 */
public class DbProvider {
    private Context sessionContext;
    private DbSession session;

    public synchronized DbSession getSession() {
        Context context = AppContextHolder.Holder.INSTANCE.context;
        if (session == null || sessionContext != context) {
            sessionContext = context;
            session = new DbSession(new DbManager().getWritableDatabase());
        }
        return session;
    }

    public static class Holder {
        public static final DbProvider INSTANCE = new DbProvider();
    }
}
