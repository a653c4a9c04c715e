package app.camera;

/**
 * Gets the mean red channel from NV21 data, by converting each pixel with fixed-point YUV to RGB.
 */
public class ImageBrightness {

    /**
     * 返回平均红色分量 【0-255】范围
     *
     * @param data   YUV 格式的图像数据
     * @param width  图像宽度
     * @param height 图像高度
     * @return 平均红色分量
     */
    public static int averageRed(byte[] data, int width, int height) {
        if (data == null) {
            return 0;
        }
        int redSum = sumRed(data, width, height);
        // Width times height of 0 throws ArithmeticException.
        return redSum / (width * height);
    }


    /**
     * 返回红色分量总和
     *
     * @param data   YUV 格式的图像数据
     * @param width  图像宽度
     * @param height 图像高度
     * @return 红色分量总和
     */
    public static int sumRed(byte[] data, int width, int height) {
        if (data == null) {
            return 0;
        }
        // The interleaved V and U plane starts after frameSize luma bytes; one VU pair covers a 2
        // by 2 block, so a row pair shares one chroma row.
        final int frameSize = width * height;
        int sum = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & data[yp]) - 16;
                if (y < 0) {
                    y = 0;
                }
                if ((i & 1) == 0) {
                    v = (0xff & data[uvp++]) - 128;
                    u = (0xff & data[uvp++]) - 128;
                }
                int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);
                // Values are clamped to 18 bits (262143) before shifting down to 8 bits.
                r = r < 0 ? 0 : (r > 262143 ? 262143 : r);
                g = g < 0 ? 0 : (g > 262143 ? 262143 : g);
                b = b < 0 ? 0 : (b > 262143 ? 262143 : b);
                // Only bits 16 to 23, the red byte, are added. At 255 each, the int sum overflows
                // after about 8.4 million pixels.
                sum += ((0xff000000) | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff)) >> 16 & 0xff;
            }
        }
        return sum;
    }
}
