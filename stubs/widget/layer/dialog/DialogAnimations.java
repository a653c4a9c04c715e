/*
 * Part of the stand-in for AnyLayer (not served): the dialog's enter and exit animators, a slide from and to the
 * bottom edge.
 */
package widget.layer.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class DialogAnimations {

    public static Animator enterAnimator(View view) {
        return ObjectAnimator.ofFloat(view, "translationY", view.getResources().getDisplayMetrics().heightPixels, 0).setDuration(200);
    }

    public static Animator exitAnimator(View view) {
        return ObjectAnimator.ofFloat(view, "translationY", 0, view.getResources().getDisplayMetrics().heightPixels).setDuration(200);
    }
}
