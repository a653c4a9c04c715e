/*
 * Listens to a scroll picker and turns the zero-based selected index into a one-based value. It
 * shows that value in the given TextView and stores it on the profile screen through
 * ProfileActivity.setValue.
 */
package app.settings;

import android.widget.TextView;

import com.lanridor.xk0r.h8vo.ProfileActivity;
import com.tracker.app.main.view.ScrollPickerView;

public class ProfileScrollListener implements ScrollPickerView.OnSelectedListener {
    public final ProfileActivity activity;
    public final TextView view;

    public ProfileScrollListener(ProfileActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSelected(int index) {
        // Index 0 shows and stores 1; scroll offsets are ignored.
        this.view.setText(String.valueOf(index + 1));
        ProfileActivity.setValue(this.activity, index + 1);
    }

    @Override
    public void onScrollChanged(ScrollPickerView scrollPickerView, int offset) {
    }
}
