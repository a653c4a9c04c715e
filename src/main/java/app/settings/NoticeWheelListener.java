package app.settings;

import com.lanridor.xk0r.h8vo.NoticeActivity;
import com.zyyoona7.wheel.WheelView;

/**
 * Forwards the wheel's scroll state to the notice screen; the other wheel callbacks are left empty
 * on purpose and do nothing.
 */
public class NoticeWheelListener implements WheelView.OnWheelChangedListener {
    public final NoticeActivity activity;

    public NoticeWheelListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelScrollStateChanged(int state) {
        // Only this callback updates the stored state, so the other wheel events never change it.
        NoticeActivity.setWheelScrollState(this.activity, state);
    }

    @Override
    public void onWheelItemChanged(int oldPosition, int newPosition) {
    }

    @Override
    public void onWheelScroll(int scrollOffsetY) {
    }

    @Override
    public void onWheelSelected(int position) {
    }
}
