/*
 * Shows a modal agreement dialog whose text names the app and both documents, and passes the
 * user's tap on agree or decline to the given callback.
 */
package app.camera.core.common.util;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanridor.xk0r.h8vo.R;

import widget.layer.dialog.DialogBuilder;

/**
 * 用户协议与隐私政策对话框：只能同意或拒绝。
 */
public class AgreementHelper {

    public static void show(Activity activity, AgreementCallback callback) {
        DialogBuilder dialog = DialogBuilder.create(activity);
        dialog.setLayout(R.layout.dialog_agreement);
        // Together with setCancelable(false), this keeps an outside touch or the back key from
        // dismissing the dialog, leaving the two buttons as the way to answer.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_90000));
        dialog.setOnViewCreated(holder -> {
            TextView tvContent = holder.findView(R.id.tvContent);
            // The three %s are filled in order: app name, terms-of-use title, privacy-policy
            // title. This runs once the layout's views exist.
            tvContent.setText(String.format("欢迎使用%s！请阅读并同意《%s》和《%s》，我们将按其中的约定收集和使用您的信息。",
                    activity.getString(R.string.app_name), activity.getString(R.string.terms_of_use),
                    activity.getString(R.string.privacy_policy)));
        });
        dialog.setOnButtonClickListener(R.id.tvAgree, (holder, view) -> callback.onAgree());
        dialog.setOnButtonClickListener(R.id.tvDecline, (holder, view) -> callback.onDecline());
        dialog.show();
    }
}
