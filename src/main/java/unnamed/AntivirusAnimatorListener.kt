/*
 * Waits for an animator to finish, then has ProcessScanner post a ScanStartTask for the held
 * NewAntivirusActivity 10 ms later; start, repeat and cancel do nothing.
 */
package unnamed

import android.animation.Animator
import com.gmiles.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity

class AntivirusAnimatorListener(@JvmField val activity: NewAntivirusActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        ProcessScanner.postDelayed(ScanStartTask(activity), 10L)
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
