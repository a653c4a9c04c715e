/*
 * Shows stored rate results as RecyclerView rows, each with a date, score, trend icon, measurement
 * state and an editable remark. onCreateViewHolder inflates a row and lets the ViewHolder bind its
 * views. onBindViewHolder fills the row from the RealmResults entry and attaches click,
 * Done-action and focus listeners that report to RemarkListener. While a remark field has focus,
 * each edit is also copied into the remarks map under the row's adapter position, and getRemarks
 * hands that map to the caller.
 */
package com.lanridor.xk0r.h8vo.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanridor.xk0r.h8vo.R;
import com.lanridor.xk0r.h8vo.entity.RateResult;

import com.blankj.utilcode.util.KeyboardUtils;
import app.camera.RateClassifier;

import io.realm.RealmResults;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    public Context context;
    /**
     * Backs the list. getItemCount and onBindViewHolder read it directly, so the row count and
     * contents always follow whatever these results hold.
     */
    public RealmResults<RateResult> results;
    public RemarkListener listener;
    /**
     * Keys are adapter positions at the moment of typing, not record ids. A later edit at the same
     * position replaces the earlier text.
     */
    public SparseArray<String> remarks = new SparseArray<>();

    public SparseArray<String> getRemarks() {
        return remarks;
    }

    public HistoryAdapter(Context context, RealmResults<RateResult> results, RemarkListener listener) {
        this.context = context;
        this.results = results;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // If the entry is null, bindResult is skipped and the row keeps whatever it last showed.
        // The listeners below are still set and hand that null result on.
        final RateResult rateResult = results.get(position);
        if (rateResult != null) {
            Log.i("rateResult", rateResult.toString());
            holder.bindResult(context, rateResult);
        }

        holder.ivBg.setOnClickListener(v -> {
            if (null != listener) listener.onItemClick(rateResult);
        });
        // Done sends the current text, the record and the field itself. Returning false lets the
        // framework carry out its default handling of the action as well.
        holder.etRemark.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        listener.onRemarkChanged(rateResult, holder.etRemark.getText().toString(), holder.etRemark);
                    }
                    return false;
                }
        );
        // Losing focus also reports the text, so a remark is sent whether the user presses Done or
        // moves away. Done followed by a focus change can report the same text twice.
        holder.etRemark.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(v);
                listener.onRemarkChanged(rateResult, holder.etRemark.getText().toString(), holder.etRemark);
            }
        });
        // The watcher of an earlier bind is kept in the tag and removed, so a rebound holder has one.
        holder.etRemark.removeTextChangedListener((TextWatcher) holder.etRemark.getTag());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (holder.etRemark.hasFocus()) {
                    Log.i("fjwaeff", "afterTextChanged: " + holder.getAdapterPosition());
                    // getAdapterPosition returns NO_POSITION (-1) while the holder is detached or
                    // a layout is pending, and text is then stored under -1.
                    remarks.put(holder.getAdapterPosition(), s.toString());

                }
            }
        };
        holder.etRemark.addTextChangedListener(watcher);
        // The tag is read back on the next bind, so the removal above finds this exact watcher.
        holder.etRemark.setTag(watcher);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAnalysis)
        public ImageView ivAnalysis;
        @BindView(R.id.tvScore)
        public TextView tvScore;
        @BindView(R.id.tvAnalysis)
        public TextView tvAnalysis;
        @BindView(R.id.tvDate)
        public TextView tvDate;
        @BindView(R.id.ivResultState)
        public ImageView ivResultState;
        @BindView(R.id.tvResultState)
        public TextView tvResultState;
        @BindView(R.id.tvStandardBpm)
        public TextView tvStandardBpm;
        @BindView(R.id.etRemark)
        public EditText etRemark;
        @BindView(R.id.ivEdit)
        public ImageView ivEdit;
        /**
         * Item clicks register only on this background view.
         */
        @BindView(R.id.ivBg)
        public ImageView ivBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Text and hint are both set on each branch, so a recycled row never keeps the previous
         * record's remark or hint. Example: a record with remark "ok" gets an empty hint and the
         * text "ok"; an empty remark gets empty text and the add_remark hint.
         */
        public final void bindResult(Context context, RateResult result) {
            tvDate.setText(DateFormat.format("yyyy·MM·dd HH:mm:ss", result.getDateTime()));
            tvScore.setText(String.valueOf(result.getScore()));
            if (!TextUtils.isEmpty(result.getRemark())) {
                etRemark.setHint("");
                etRemark.setText(result.getRemark());
            } else {
                etRemark.setText("");
                etRemark.setHint(R.string.add_remark);
            }

            // Codes 3, 2 and 1 map to rise, normal and drop. Any other code leaves the icon and
            // label from the last record shown in this holder.
            int type = RateClassifier.classify(result.getScore(), result.getState());
            switch (type) {
                case 3:
                    ivAnalysis.setImageResource(R.mipmap.ic_rise);
                    tvAnalysis.setText(R.string.rise);
                    break;
                case 2:
                    ivAnalysis.setImageResource(R.mipmap.ic_normal);
                    tvAnalysis.setText(R.string.rate_normal);
                    break;
                case 1:
                    ivAnalysis.setImageResource(R.mipmap.ic_drop);
                    tvAnalysis.setText(R.string.drop);
                    break;
            }
            // States 1 to 4 each set the state icon, score colour, state label and reference bpm
            // text together. Other states leave these views as the holder last had them.
            switch (result.getState()) {
                case 1:
                    ivResultState.setImageResource(R.mipmap.ic_regular_result);
                    tvScore.setTextColor(ContextCompat.getColor(context, R.color.tv_ff4156));
                    tvResultState.setText(R.string.regular_state);
                    tvStandardBpm.setText(R.string.regular_bmp);
                    break;
                case 2:
                    ivResultState.setImageResource(R.mipmap.ic_sleep_result);
                    tvScore.setTextColor(ContextCompat.getColor(context, R.color.tv_23A9FF));
                    tvResultState.setText(R.string.sleep_state);
                    tvStandardBpm.setText(R.string.sleep_bmp);
                    break;
                case 3:
                    ivResultState.setImageResource(R.mipmap.ic_run_result);
                    tvScore.setTextColor(ContextCompat.getColor(context, R.color.tv_23CB7A));
                    tvResultState.setText(R.string.run_state);
                    tvStandardBpm.setText(R.string.run_bmp);
                    break;
                case 4:
                    ivResultState.setImageResource(R.mipmap.ic_sport_state_result);
                    tvScore.setTextColor(ContextCompat.getColor(context, R.color.tv_ffa21b));
                    tvResultState.setText(R.string.sport_state);
                    tvStandardBpm.setText(R.string.sport_bmp);
                    break;
            }
        }
    }

    /**
     * Receives remark edits, with the record, the new text and the EditText it came from, and
     * receives taps on a row's background.
     */
    public interface RemarkListener {
        void onRemarkChanged(RateResult result, String text, EditText editText);

        void onItemClick(RateResult result);
    }
}
