/*
 * Builds the app's modal dialogs through DialogBuilder on the same dimmed background: a tip whose
 * text depends on a type code, a finger guide with a sliding hand, a looping animation when no
 * finger is detected, and a non-cancelable pro dialog. Each one sets its layout and a dismiss
 * view. Every method except showGuideDialog shows its dialog itself; showGuideDialog returns the
 * builder, so the caller decides when to show it.
 */
package app.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lex9.e6zn.def.R;

import widget.layer.dialog.DialogBuilder;

public class DialogHelper {


    /**
     * 弹出提示对话框
     */
    public static void showTipDialog(Context context,int type) {
        DialogBuilder layer = DialogBuilder.create(context);
        layer.setLayout(R.layout.dialog_tip);
        layer.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_90000));
        // Views are looked up in this callback because they exist only after the layout is
        // inflated.
        layer.setOnViewCreated(dialog -> {
            TextView tvTipContent = dialog.findView(R.id.tvTipContent);
            // Type 1 is high blood, 2 lung, 3 fat and 4 metabolize; any other value leaves the
            // text as the layout defines it.
            switch (type){
                case 1:
                    tvTipContent.setText(R.string.high_blood_tip_dialog);
                    break;
                case 3:
                    tvTipContent.setText(R.string.fat_tip_dialog);
                    break;
                case 2:
                    tvTipContent.setText(R.string.lung_tip_dialog);
                    break;
                case 4:
                    tvTipContent.setText(R.string.metabolize_tip_dialog);
                    break;
            }
        });
        layer.setDismissView(R.id.tvDismiss);
        layer.show();
    }

    /**
     * 手指引导对话框
     *
     * @param cancelable 能否取消
     */
    public static DialogBuilder showGuideDialog(Context context, boolean cancelable) {
        DialogBuilder layer = DialogBuilder.create(context);
        layer.setLayout(R.layout.dialog_guide);
        // cancelable only controls dismissal by touching outside; ivCancel always closes the
        // dialog.
        layer.setCanceledOnTouchOutside(cancelable);
        layer.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_90000));
        layer.setOnViewCreated(dialog -> {
            ImageView ivPhone = dialog.findView(R.id.ivPhone);
            ImageView ivHand = dialog.findView(R.id.ivHand);
            // The hand slides from 500px right and 500px down back to its layout position over
            // 2000 ms, accelerating.
            ObjectAnimator moveInX = ObjectAnimator.ofFloat(ivHand, "translationX", 500f, 0f);
            ObjectAnimator moveInY = ObjectAnimator.ofFloat(ivHand, "translationY", 500f, 0f);
            AnimatorSet animatorSet = new AnimatorSet();//组合动画
            animatorSet.playTogether(moveInX, moveInY);
            animatorSet.setDuration(2000);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.start();
            // Halfway through the slide, at 1000 ms, the phone image is swapped; the runnable is
            // posted on ivPhone so it runs on the view's thread.
            ivPhone.postDelayed(() -> {
                ivPhone.setImageResource(R.mipmap.ic_hand_s);
            }, 1000);
        });
        layer.setDismissView(R.id.ivCancel);
        // Not shown here; the caller must call show on the returned builder.
        return layer;
    }

    /**
     * 手指无法识别对话框
     */
    public static void showNoFingerDialog(Context context) {
        DialogBuilder layer = DialogBuilder.create(context);
        layer.setLayout(R.layout.dialog_no_finger);
        // Touching outside does not close it; only ivCancel does.
        layer.setCanceledOnTouchOutside(false);
        layer.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_90000));
        layer.setOnViewCreated(dialog -> {
            ImageView ivPoint = dialog.findView(R.id.ivPoint);
            // ivPoint fades from 0 to 1 and back, each leg taking 1000 ms, forever.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setDuration(1000);
            ivPoint.startAnimation(alphaAnimation);

            ImageView ivHand = dialog.findView(R.id.ivHand);
            // The hand shrinks to 80% toward its top-left corner (pivot 0,0) and back, repeating
            // forever.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f,
                    1f, 0.8f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setDuration(1000);
            ivHand.startAnimation(scaleAnimation);

        });
        layer.setDismissView(R.id.ivCancel);
        layer.show();
    }

    /**
     * 专业版对话框
     */
    public static void showProVipDialog(Context context) {
        DialogBuilder layer = DialogBuilder.create(context);
        layer.setLayout(R.layout.dialog_pro_vip);
        layer.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor the back key closes it; only tvBeginUse does.
        layer.setCancelable(false);
        layer.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_90000));
        layer.setDismissView(R.id.tvBeginUse);
        layer.show();
    }
}
