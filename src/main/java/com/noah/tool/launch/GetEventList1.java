package com.noah.tool.launch;

/**
 * The full event-list refresh: fetches the event list from the app's server and records the time.
 */
public final class GetEventList1 {
    public static final GetEventList1 INSTANCE = new GetEventList1();

    public void invoke() {
        GetEventList2.fetch(true);
    }
}
