/*
 * Checks CameraPreview.findBestSize against four preview sizes from a Robolectric camera: an exact
 * width and height wins, otherwise the size with the nearest aspect ratio, the earlier one on a
 * tie, and a null list gives null.
 */
package app.camera;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewTest {

    @Test
    public void findBestSizePrefersAnExactMatchThenTheNearestRatio() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // findBestSize is an instance method, so a preview is built on a real activity with no
        // attributes.
        CameraPreview preview = new CameraPreview(activity, null);
        Camera camera = Camera.open();
        Camera.Size wide = camera.new Size(1280, 720);
        Camera.Size classic = camera.new Size(640, 480);
        Camera.Size square = camera.new Size(480, 480);
        Camera.Size alsoClassic = camera.new Size(320, 240);
        List<Camera.Size> sizes = Arrays.asList(wide, classic, square, alsoClassic);
        // Portrait swaps the target, so 720 by 1280 matches 1280 by 720 exactly.
        assertSame(wide, preview.findBestSize(true, 720, 1280, sizes));
        // 480 by 480 is the only square size, so it matches the 1.0 ratio of 320 by 320.
        assertSame(square, preview.findBestSize(false, 320, 320, sizes));
        // No exact 800 by 600: the first of the two 4:3 sizes wins the tie.
        assertSame(classic, preview.findBestSize(false, 800, 600, sizes));
        // 160 by 90 is 16:9, the ratio of 1280 by 720 alone, so that size wins without an exact
        // match.
        assertSame(wide, preview.findBestSize(false, 160, 90, sizes));
        assertNull(preview.findBestSize(true, 160, 160, null));
        // Frees the camera opened above.
        camera.release();
    }
}
