/*
 * Holds at most one Animator: setting a new one cancels the previous one first, while
 * clearAnimator drops the reference without cancelling it.
 */
package unnamed;

import android.animation.Animator;

public class AnimatorHolder {
    public Animator animator;

    public void cancelAnimator() {
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
    }

    public void clearAnimator() {
        this.animator = null;
    }

    public void setAnimator(Animator animator) {
        cancelAnimator();
        this.animator = animator;
    }
}
