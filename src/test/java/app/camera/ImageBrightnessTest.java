package app.camera;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class ImageBrightnessTest {

    /** An NV21 frame of one colour: the luma plane, then interleaved V and U for each 2 by 2 block. */
    private static byte[] frame(int width, int height, int y, int v, int u) {
        // NV21 takes 1.5 bytes a pixel: 8 by 6 gives 48 luma bytes plus 24 chroma bytes, 72 in
        // all.
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, 0, width * height, (byte) y);
        // This steps by two through the chroma plane, writing V before U in each pair.
        for (int i = width * height; i < data.length; i += 2) {
            data[i] = (byte) v;
            data[i + 1] = (byte) u;
        }
        return data;
    }

    @Test
    public void averageIsTheRedMeanOfTheFrame() {
        // A grey frame: Y 128 with neutral chroma gives red (128 - 16) * 1.164 = 130.
        assertEquals(130, ImageBrightness.averageRed(frame(8, 6, 128, 128, 128), 8, 6));
        // A red frame: a high V lifts red to its 255 limit while luma alone would give far less.
        byte[] red = frame(8, 6, 82, 240, 90);
        assertEquals(255, ImageBrightness.averageRed(red, 8, 6));
        // The sum counts every pixel: 48 pixels at 255 give 12240.
        assertEquals(255 * 48, ImageBrightness.sumRed(red, 8, 6));
        // Luma under 16 counts as black.
        assertEquals(0, ImageBrightness.averageRed(frame(4, 4, 5, 128, 128), 4, 4));
    }

    @Test
    public void nullDataGivesZero() {
        // Null data gives 0 from both methods instead of throwing.
        assertEquals(0, ImageBrightness.averageRed(null, 8, 6));
        assertEquals(0, ImageBrightness.sumRed(null, 8, 6));
    }
}
