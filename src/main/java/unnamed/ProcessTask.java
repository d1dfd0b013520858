/*
 * Runnable that hands one AppProcessInfo to a ProcessFilter, so the callback runs on whatever
 * thread runs this task.
 */
package unnamed;

import com.gmiles.cleaner.data.AppProcessInfo;

/**
 * Hands one listed app to a ProcessFilter.
 */
public class ProcessTask implements Runnable {
    private final ProcessFilter filter;
    private final AppProcessInfo processInfo;

    public ProcessTask(ProcessFilter filter, AppProcessInfo processInfo) {
        this.filter = filter;
        this.processInfo = processInfo;
    }

    @Override
    public void run() {
        filter.onProcess(processInfo);
    }
}
