package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Ties a view shown in a container to its end: onDetached runs once, when the view leaves the window
 * (as it does when the container leaves it).
 */
object ViewHelper {
    fun attachView(container: ViewGroup, view: View, onDetached: Runnable) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                onDetached.run()
            }
        })
    }
}
