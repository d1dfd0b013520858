package com.noah.tool.launch;

/**
 * The full event-list refresh: fetches the event list from the app's server and records the time.
 */
public final class FullEventListRefresh {
    public static final FullEventListRefresh INSTANCE = new FullEventListRefresh();

    public void invoke() {
        ShortEventListRefresh.fetch(true);
    }
}
