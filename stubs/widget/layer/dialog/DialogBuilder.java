/*
 * Stand-in for AnyLayer (not served): a small dialog laid over the activity's content. It shows its layout over a
 * background colour at a gravity, with enter and exit animators, click handlers, views that dismiss it, the two cancel
 * switches (a tap outside the layout, Back) and a dismiss listener.
 */
package widget.layer.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public class DialogBuilder {
    private final Activity activity;
    private final FrameLayout container;
    private View content;
    private int gravity = Gravity.CENTER;
    private boolean canceledOnTouchOutside = true;
    private boolean cancelable = true;
    private boolean showing;
    private DialogCallbacks.AnimatorProvider animatorProvider;
    private DialogCallbacks.Listener dismissListener;
    private DialogCallbacks.OnViewCreated onViewCreated;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (cancelable) {
                dismiss();
            }
        }
    };

    private DialogBuilder(Context context) {
        activity = (Activity) context;
        container = new FrameLayout(context);
        container.setClickable(true);
        container.setOnClickListener(v -> {
            if (canceledOnTouchOutside) {
                dismiss();
            }
        });
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setLayout(int layoutId) {
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        content.setClickable(true);
        return this;
    }

    public DialogBuilder setBackgroundColor(int color) {
        container.setBackgroundColor(color);
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancel) {
        cancelable = cancel;
        return this;
    }

    public DialogBuilder setAnimationListener(DialogCallbacks.AnimatorProvider provider) {
        animatorProvider = provider;
        return this;
    }

    public DialogBuilder setDismissListener(DialogCallbacks.Listener listener) {
        dismissListener = listener;
        return this;
    }

    public DialogBuilder setOnViewCreated(DialogCallbacks.OnViewCreated callback) {
        onViewCreated = callback;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) content.findViewById(id);
    }

    public DialogBuilder setOnClickListener(int viewId, DialogCallbacks.OnClick onClick) {
        View view = findView(viewId);
        view.setOnClickListener(v -> onClick.onClick(this, v));
        return this;
    }

    /** Runs the handler, then dismisses the dialog. */
    public DialogBuilder setOnButtonClickListener(int viewId, DialogCallbacks.OnClick onClick) {
        View view = findView(viewId);
        view.setOnClickListener(v -> {
            onClick.onClick(this, v);
            dismiss();
        });
        return this;
    }

    public DialogBuilder setDismissView(int... viewIds) {
        for (int id : viewIds) {
            findView(id).setOnClickListener(v -> dismiss());
        }
        return this;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(content.getLayoutParams());
        params.gravity = gravity;
        container.addView(content, params);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (activity instanceof ComponentActivity) {
            backCallback.setEnabled(true);
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (onViewCreated != null) {
            onViewCreated.onViewCreated(this);
        }
        if (animatorProvider != null) {
            animatorProvider.enterAnimator(content).start();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        backCallback.remove();
        Animator exit = animatorProvider == null ? null : animatorProvider.exitAnimator(content);
        if (exit == null) {
            removeFromWindow();
        } else {
            exit.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeFromWindow();
                }
            });
            exit.start();
        }
        if (dismissListener != null) {
            dismissListener.onConfirm(this);
            dismissListener.onCancel(this);
        }
    }

    private void removeFromWindow() {
        container.removeView(content);
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
    }
}
