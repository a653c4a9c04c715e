/*
 * Lists stored RateResult records from Realm in a swipeable list, and lets the user delete them,
 * edit their remarks, filter them by state and order them by dateTime. loadRecords is the one
 * place that queries Realm and rebuilds the adapter. The state icons and sort buttons only change
 * the sortOrder and stateFilter fields, which take effect when the drawer's done button calls
 * loadRecords(true). The Realm instance opened in onCreateContent serves the query, the swipe
 * delete and the remark writes, and is closed in onDestroy. Remark edits are written at once
 * through onRemarkChanged, or in bulk from the adapter's remark map when the back icon is tapped
 * outside filter mode.
 */
package com.lanridor.xk0r.h8vo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.lanridor.xk0r.h8vo.adapter.HistoryAdapter;
import com.lanridor.xk0r.h8vo.entity.RateResult;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import app.camera.RealmManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class HistoryActivity extends BaseActivity implements HistoryAdapter.RemarkListener {

    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.rvContent)
    public SwipeRecyclerView rvContent;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvFilter)
    public TextView tvFilter;
    @BindView(R.id.tvSortDes)
    public TextView tvSortDes;
    @BindView(R.id.tvSortAes)
    public TextView tvSortAes;
    @BindView(R.id.ivAllState)
    public ImageView ivAllState;
    @BindView(R.id.ivRegularState)
    public ImageView ivRegularState;
    @BindView(R.id.ivSleepState)
    public ImageView ivSleepState;
    @BindView(R.id.ivRunState)
    public ImageView ivRunState;
    @BindView(R.id.ivSportState)
    public ImageView ivSportState;

    /**
     * Replaced by a new instance on every loadRecords call, so any reference kept to an earlier
     * adapter goes stale.
     */
    public HistoryAdapter adapter;
    public Realm realm;
    /**
     * Query result backing the adapter; its indices are the adapter positions used by the swipe
     * delete and by the bulk remark save.
     */
    public RealmResults<RateResult> results;
    /**
     * Direction of the dateTime sort used by the next loadRecords call; descending until changed.
     */
    public Sort sortOrder = Sort.DESCENDING;
    /**
     * True while a list loaded through the done button is shown; decides whether the back icon
     * resets the filter or saves remarks and leaves.
     */
    public boolean filtering;
    /**
     * 0 adds no state condition; 1 to 4 are set by the regular, sleep, run and sport icons and
     * matched against each record's state field.
     */
    public int stateFilter = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_history;
    }

    /**
     * Builds the same right-side menu for every row, since position is not used. The 10dp
     * transparent spacer is added first, so it comes ahead of the 50dp full-height delete button
     * in the menu.
     */
    public SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
        int dp50 = SizeUtils.dp2px(50.0F);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this); // 各种文字和图标属性设置。
        deleteItem.setBackgroundColor(getResources().getColor(R.color.tv_ff4156));
        deleteItem.setWidth(dp50); // 宽度。
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高，这里使用和item一样高。
        deleteItem.setImage(R.mipmap.ic_delete);
        deleteItem.setBackground(R.drawable.shape_bg_delete);

        SwipeMenuItem spacer = new SwipeMenuItem(this); // 各种文字和图标属性设置。
        spacer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        spacer.setWidth(SizeUtils.dp2px(10.0F)); // 宽度。
        spacer.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高，这里使用和item一样高。

        swipeRightMenu.addMenuItem(spacer);
        swipeRightMenu.addMenuItem(deleteItem);
    };

    /**
     * Acts only on right-menu clicks and deletes the record at adapterPosition.
     */
    public OnItemMenuClickListener menuClickListener = (menuBridge, adapterPosition) -> {
        int direction = menuBridge.getDirection();
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            playClickSound();
            realm.executeTransaction(realm -> {
                // The delete goes through the same results the adapter was built on, so positions
                // stay aligned. notifyItemRemoved then updates just that row instead of rebinding
                // the list.
                results.deleteFromRealm(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                // When the last record goes, the empty-state view is shown and the title and
                // filter entry are hidden, as loadRecords does for an empty result.
                if (adapter.getItemCount() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvFilter.setVisibility(View.GONE);
                    tvPageTitle.setVisibility(View.GONE);
                }
            });
        }
    };

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        // The swipe menu and its listener are attached to the list before any adapter is set.
        rvContent.setSwipeMenuCreator(swipeMenuCreator);
        rvContent.setOnItemMenuClickListener(menuClickListener);
        rvContent.addItemDecoration(new BottomSpacingDecoration());
        // The Realm must be open before loadRecords(false) queries it, and it stays open until
        // onDestroy.
        realm = Realm.getInstance(RealmManager.getInstance().getConfig());
        loadRecords(false);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        rvContent.setRecycledViewPool(recycledViewPool);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hides the keyboard only while the list is actually moving, so an open remark
                // edit box does not keep it up during scrolling.
                if (rvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(HistoryActivity.this);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy; the results and the adapter's data come from this instance
        // and cannot be read after it closes.
        realm.close();
    }

    @Override
    public void onBackPressed() {
        // The back key closes the filter drawer first. Otherwise it finishes at once, without the
        // bulk remark save or filter reset that the back icon performs.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            finish();
        }
    }

    @OnClick({R.id.ivPageBack, R.id.tvSortDes, R.id.tvSortAes, R.id.tvDone, R.id.tvFilter, R.id.ivAllState, R.id.ivRegularState, R.id.ivSportState, R.id.ivRunState, R.id.ivSleepState})
    public void onClick(View view) {
        playClickSound();
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.ivPageBack:
                // In filter mode the back icon does not leave. It restores the defaults (all
                // states, descending order, unfiltered title and icons) and reloads the full list
                // with filtering false.
                if (filtering) {
                    // 恢复其他默认状态
                    tvPageTitle.setText(R.string.history);
                    sortOrder = Sort.DESCENDING;
                    stateFilter = 0;
                    resetStateIcons();
                    tvFilter.setTextColor(ContextCompat.getColor(HistoryActivity.this, R.color.tv_af));
                    tvFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_filter, 0, 0, 0);
                    ivAllState.setImageResource(R.mipmap.ic_all_state_search_s);
                    tvSortDes.setTextColor(ContextCompat.getColor(HistoryActivity.this, R.color.tv_ff4156));
                    tvSortDes.setBackgroundColor(Color.TRANSPARENT);
                    tvSortAes.setTextColor(ContextCompat.getColor(HistoryActivity.this, android.R.color.white));
                    tvSortAes.setBackgroundResource(R.drawable.shape_bg_right_corner_red);
                    loadRecords(false);
                } else {
                    // Outside filter mode, the remarks the adapter collected, keyed by adapter
                    // position, are written before finishing. Entries with empty text, a position
                    // past the current results, or text equal to the stored remark are skipped;
                    // for example, {3: "ok"} with 2 results is dropped.
                    SparseArray<String> contents = adapter.getRemarks();
                    for (int j = 0; j < contents.size(); j++) {
                        int position = contents.keyAt(j);
                        String content = contents.get(position);
                        if (TextUtils.isEmpty(content) || position >= results.size()) {
                            continue;
                        }
                        RateResult entity = results.get(position);
                        if (entity == null || entity.getRemark().equals(content)) {
                            continue;
                        }
                        // Inside the transaction the record is found again by dateTime, score and
                        // state, and only the first match gets the remark. If none matches,
                        // nothing is written.
                        realm.executeTransaction(realm -> {
                            RealmQuery<RateResult> realmQuery = realm.where(RateResult.class);
                            realmQuery.equalTo("dateTime", entity.getDateTime());
                            realmQuery.equalTo("score", entity.getScore());
                            realmQuery.equalTo("state", entity.getState());
                            RateResult dbEntity = realmQuery.findFirst();
                            if (dbEntity == null) {
                                return;
                            }
                            dbEntity.setRemark(content);
                        });
                    }
                    // Runs only after every remark transaction, since executeTransaction completes
                    // synchronously.
                    finish();
                }
                break;
            // Each state icon resets all five icons, highlights itself and records its value;
            // nothing is queried until the done button is tapped.
            case R.id.ivAllState:
                resetStateIcons();
                stateFilter = 0;
                ivAllState.setImageResource(R.mipmap.ic_all_state_search_s);
                break;
            case R.id.ivRegularState:
                resetStateIcons();
                stateFilter = 1;
                ivRegularState.setImageResource(R.mipmap.ic_regular_state_search_s);
                break;
            case R.id.ivSleepState:
                resetStateIcons();
                stateFilter = 2;
                ivSleepState.setImageResource(R.mipmap.ic_sleep_state_search_s);
                break;
            case R.id.ivRunState:
                resetStateIcons();
                stateFilter = 3;
                ivRunState.setImageResource(R.mipmap.ic_run_state_search_s);
                break;
            case R.id.ivSportState:
                resetStateIcons();
                stateFilter = 4;
                ivSportState.setImageResource(R.mipmap.ic_sport_state_search_s);
                break;
            // tvSortDes selects Sort.ASCENDING and tvSortAes selects Sort.DESCENDING. Both only
            // restyle the pair and store sortOrder for the next load.
            case R.id.tvSortDes:
                tvSortDes.setTextColor(ContextCompat.getColor(HistoryActivity.this, android.R.color.white));
                tvSortDes.setBackgroundResource(R.drawable.shape_bg_left_corner_red);
                tvSortAes.setTextColor(ContextCompat.getColor(HistoryActivity.this, R.color.tv_ff4156));
                tvSortAes.setBackgroundColor(Color.TRANSPARENT);
                sortOrder = Sort.ASCENDING;
                break;
            case R.id.tvSortAes:
                tvSortDes.setTextColor(ContextCompat.getColor(HistoryActivity.this, R.color.tv_ff4156));
                tvSortDes.setBackgroundColor(Color.TRANSPARENT);
                tvSortAes.setTextColor(ContextCompat.getColor(HistoryActivity.this, android.R.color.white));
                tvSortAes.setBackgroundResource(R.drawable.shape_bg_right_corner_red);
                sortOrder = Sort.DESCENDING;
                break;
            // Opens the right-hand filter drawer unless it is already open.
            case R.id.tvFilter:
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    break;
                }
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            // Applies the chosen state and order and marks the list as filtered; loadRecords also
            // closes the drawer.
            case R.id.tvDone:
                loadRecords(true);
                break;
            default:
                break;
        }
    }


    /**
     * Puts all five state icons in their unselected image so the caller can highlight exactly one.
     */
    public final void resetStateIcons() {
        ivAllState.setImageResource(R.mipmap.ic_all_state_search_n);
        ivRegularState.setImageResource(R.mipmap.ic_regular_state_search_n);
        ivSleepState.setImageResource(R.mipmap.ic_sleep_state_search_n);
        ivRunState.setImageResource(R.mipmap.ic_run_state_search_n);
        ivSportState.setImageResource(R.mipmap.ic_sport_state_search_n);
    }

    /**
     * Runs the query for the current stateFilter and sortOrder, sets the empty-state and header
     * visibility, and titles the page for the active filter. It then attaches a new adapter over
     * the results. The parameter shadows the field and is copied into it first, so later back-icon
     * clicks see the new mode.
     */
    public final void loadRecords(boolean filtering) {
        this.filtering = filtering;
        // With stateFilter 0 no state condition is added. For example, stateFilter 2 loads only
        // records whose state equals 2, sorted by dateTime.
        if (stateFilter == 0) {
            RealmQuery<RateResult> realmQuery = realm.where(RateResult.class);
            realmQuery.sort("dateTime", sortOrder);
            results = realmQuery.findAll();
        } else {
            RealmQuery<RateResult> realmQuery = realm.where(RateResult.class);
            realmQuery.sort("dateTime", sortOrder);
            realmQuery.equalTo("state", stateFilter);
            results = realmQuery.findAll();
        }
        if (results.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvFilter.setVisibility(View.GONE);
            tvPageTitle.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            tvFilter.setVisibility(View.VISIBLE);
            tvPageTitle.setVisibility(View.VISIBLE);
        }
        // In filter mode the header and filter entry stay visible even when nothing matches, so
        // the user can still reopen the drawer or go back; the title then names the chosen state.
        if (filtering) {
            tvFilter.setTextColor(ContextCompat.getColor(HistoryActivity.this, R.color.tv_ff4156));
            tvFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_filter_red, 0, 0, 0);
            tvPageTitle.setVisibility(View.VISIBLE);
            tvFilter.setVisibility(View.VISIBLE);
            switch (stateFilter) {
                default:
                    break;
                case 0:
                    tvPageTitle.setText(R.string.all_state);
                    break;
                case 1:
                    tvPageTitle.setText(R.string.regular_state);
                    break;
                case 2:
                    tvPageTitle.setText(R.string.sleep_state);
                    break;
                case 3:
                    tvPageTitle.setText(R.string.run_state);
                    break;
                case 4:
                    tvPageTitle.setText(R.string.sport_state);
                    break;
            }
        }
        // A new adapter is created on every load, with this activity passed as its remark and
        // item-click listener.
        adapter = new HistoryAdapter(this, results, this);
        rvContent.setAdapter(adapter);
        // Closes the drawer if a load ran while it was open, as happens with the done button.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Hides the keyboard and drops focus first, so both happen even when the text is empty or the
     * entity is null and nothing is saved. Otherwise the matching record's remark is written
     * immediately.
     */
    @Override
    public void onRemarkChanged(RateResult entity, String content, EditText editText) {
        KeyboardUtils.hideSoftInput(this);
        editText.clearFocus();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (entity == null) {
            return;
        }
        // Uses the same lookup by dateTime, score and state as the bulk save on the back icon; if
        // no record matches, nothing is written.
        realm.executeTransaction(realm -> {
            RealmQuery<RateResult> realmQuery = realm.where(RateResult.class);
            realmQuery.equalTo("dateTime", entity.getDateTime());
            realmQuery.equalTo("score", entity.getScore());
            realmQuery.equalTo("state", entity.getState());
            RateResult dbEntity = realmQuery.findFirst();
            if (dbEntity == null) {
                return;
            }
            dbEntity.setRemark(content);

        });
    }

    /**
     * 底部15dp的间距
     */
    public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the bottom offset is set, converted from dp to pixels on each call, so every
            // row, including the last, gets the gap.
            outRect.bottom = SizeUtils.dp2px(15.0F);
        }
    }

    /**
     * Opens the detail screen with the tapped record passed as the "rateResult" extra, after the
     * click sound and hiding the keyboard.
     */
    @Override
    public void onItemClick(RateResult rateResult) {
        playClickSound();
        KeyboardUtils.hideSoftInput(this);
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("rateResult", rateResult);
        startActivity(intent);
    }
}
