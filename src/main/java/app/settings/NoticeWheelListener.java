package app.settings;

import com.lanridor.xk0r.h8vo.NoticeActivity;
import com.zyyoona7.wheel.WheelView;

/**
 * Forwards the wheel position to the notice screen; the other wheel callbacks are left empty on
 * purpose and do nothing.
 */
public class NoticeWheelListener implements WheelView.OnWheelChangedListener {
    public final NoticeActivity activity;

    public NoticeWheelListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int position) {
        // Only this callback updates the frequency, so the other wheel events never change the
        // stored selection.
        NoticeActivity.setFrequencyPosition(this.activity, position);
    }

    @Override
    public void onWheelItemChanged(int oldPosition, int newPosition) {
    }

    @Override
    public void c(int index) {
    }

    @Override
    public void d(int position) {
    }
}
