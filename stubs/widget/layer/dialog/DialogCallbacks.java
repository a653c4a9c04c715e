/*
 * Part of the stand-in for AnyLayer (not served): the callbacks of DialogBuilder.
 */
package widget.layer.dialog;

import android.animation.Animator;
import android.view.View;

public class DialogCallbacks {

    /** Both are called when the dialog is dismissed. */
    public interface Listener {
        void onConfirm(DialogBuilder dialog);

        void onCancel(DialogBuilder dialog);
    }

    public interface AnimatorProvider {
        Animator enterAnimator(View view);

        Animator exitAnimator(View view);
    }

    public interface OnViewCreated {
        void onViewCreated(DialogBuilder dialog);
    }

    public interface OnClick {
        void onClick(DialogBuilder dialog, View view);
    }
}
