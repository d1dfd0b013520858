package unnamed;

import android.os.HandlerThread;

/**
 * A HandlerThread whose name carries the tag of the code that started it.
 */
public class NamedHandlerThread extends HandlerThread {
    public NamedHandlerThread(String name, String tag) {
        super(ThreadNameHelper.makeName(name, tag));
    }
}
