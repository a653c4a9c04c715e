/*
 * Shows DialogHelper's tip dialog for types 1 to 5 and checks the text put in tvTipContent: types
 * 1 to 4 pick string resources and type 5 a fixed sentence.
 */
package app.camera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.lanridor.xk0r.h8vo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    private String tipShownFor(int type) {
        // Each call builds its own activity, so the text found cannot come from an earlier dialog.
        Activity activity = Robolectric.setupActivity(Activity.class);
        DialogHelper.showTipDialog(activity, type);
        // The dialog's content is looked up from the activity window's decor view.
        return ((TextView) activity.getWindow().getDecorView().findViewById(R.id.tvTipContent)).getText().toString();
    }

    @Test
    public void theTypeChoosesTheTipText() {
        // This activity is only used to resolve the expected strings.
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertEquals(activity.getString(R.string.high_blood_tip_dialog), tipShownFor(1));
        assertEquals(activity.getString(R.string.lung_tip_dialog), tipShownFor(2));
        assertEquals(activity.getString(R.string.fat_tip_dialog), tipShownFor(3));
        assertEquals(activity.getString(R.string.metabolize_tip_dialog), tipShownFor(4));
        assertEquals("心率数据仅供参考。", tipShownFor(5));
    }
}
