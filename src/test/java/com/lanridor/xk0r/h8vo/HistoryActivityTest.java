/*
 * Tests the history screen, which lists stored measurement results and lets the user filter them,
 * delete them and add remarks. Each test seeds three results with open before the activity is
 * built, so the list holds them when the screen is created. The scores helper reads the public
 * results field in order, and row forces a layout so that row holders can be read. After each
 * click the main looper is idled so that posted work finishes before the next assertion.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanridor.xk0r.h8vo.adapter.HistoryAdapter;
import com.lanridor.xk0r.h8vo.entity.RateResult;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends AppTest {

    /**
     * Scores 70, 55 and 90 are saved under keys 1000, 3000 and 2000, and the tests expect them
     * listed as 55 90 70, largest key first. Only the score-55 result has state 2, so a state-1
     * filter keeps 70 and 90.
     */
    private static HistoryActivity open() {
        Results.save(1000, 70, 1, 0, 30, 170, 60);
        Results.save(3000, 55, 2, 0, 30, 170, 60);
        Results.save(2000, 90, 1, 0, 30, 170, 60);
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    private static void click(HistoryActivity history, int id) {
        history.findViewById(id).performClick();
        // Running 600 ms of looper time lets the delayed posts and dialog animations started by
        // the click complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static String scores(HistoryActivity history) {
        StringBuilder scores = new StringBuilder();
        for (RateResult result : history.results) {
            scores.append(result.getScore()).append(' ');
        }
        return scores.toString().trim();
    }

    private static HistoryAdapter.ViewHolder row(HistoryActivity history, int position) {
        SwipeRecyclerView list = history.rvContent;
        // RecyclerView creates holders only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (HistoryAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void resultsAreListedNewestFirstAndARowOpensItsReport() {
        HistoryActivity history = open();
        assertEquals("55 90 70", scores(history));
        assertEquals("55", row(history, 0).tvScore.getText().toString());
        // The background of the second row, score 90, must open the report screen and pass that
        // result in the rateResult extra.
        row(history, 1).ivBg.performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(90, ((RateResult) detail.getParcelableExtra("rateResult")).getScore());
    }

    @Test
    public void theFilterAppliesOnDoneAndBackRestoresTheFullList() {
        HistoryActivity history = open();
        click(history, R.id.tvFilter);
        // Picking a state and a sort inside the filter leaves the list as it is until Done is
        // pressed.
        click(history, R.id.ivRegularState);
        click(history, R.id.tvSortDes);
        assertEquals("55 90 70", scores(history));
        click(history, R.id.tvDone);
        assertEquals("70 90", scores(history));
        assertEquals("常规状态", ((TextView) history.findViewById(R.id.tvPageTitle)).getText().toString());
        // While a filter is applied, Back clears it and restores the title rather than closing the
        // screen.
        click(history, R.id.ivPageBack);
        assertEquals("55 90 70", scores(history));
        assertEquals("历史记录", ((TextView) history.findViewById(R.id.tvPageTitle)).getText().toString());
        assertTrue(!history.isFinishing());
    }

    @Test
    public void aSwipeDeleteRemovesTheRowAndTheLastLeavesTheEmptyView() {
        HistoryActivity history = open();
        // Deleting position 1 removes the 90 row and its key-2000 record. The two later deletes at
        // position 0 remove 55 and then 70.
        history.menuClickListener.onItemClick(new SwipeMenuBridge(null, SwipeRecyclerView.RIGHT_DIRECTION, 1), 1);
        assertEquals("55 70", scores(history));
        assertNull(Results.stored(2000));
        history.menuClickListener.onItemClick(new SwipeMenuBridge(null, SwipeRecyclerView.RIGHT_DIRECTION, 0), 0);
        history.menuClickListener.onItemClick(new SwipeMenuBridge(null, SwipeRecyclerView.RIGHT_DIRECTION, 0), 0);
        assertEquals(View.VISIBLE, history.tvEmpty.getVisibility());
        assertNull(Results.stored(1000));
    }

    @Test
    public void remarksAreStoredWhenConfirmedAndWhenLeft() {
        HistoryActivity history = open();
        EditText first = row(history, 0).etRemark;
        first.requestFocus();
        first.setText("跑步后");
        first.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("跑步后", Results.stored(3000).getRemark());
        EditText second = row(history, 2).etRemark;
        second.requestFocus();
        second.setText("早上");
        // Leaving while the remark field still has focus stores its text before the screen
        // finishes.
        click(history, R.id.ivPageBack);
        assertEquals("早上", Results.stored(1000).getRemark());
        assertTrue(history.isFinishing());
    }
}
