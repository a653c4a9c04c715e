/*
 * Opens the legacy android.hardware.Camera on a SurfaceView, sets orientation, preview size and
 * torch mode, and passes each raw preview frame with its size to a FrameListener. openCamera opens
 * the camera, registers this object as the surface holder callback and starts the preview.
 * surfaceChanged restarts the preview and surfaceDestroyed releases it. The camera and
 * surfaceHolder fields are shared by all these methods and set to null on release. Failures show a
 * toast and finish the activity.
 */
package app.camera;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.SizeUtils;

import java.io.IOException;
import java.util.List;

public class CameraPreview implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public Activity activity;
    public Camera camera;
    /**
     * Used both for Camera.open and for getCameraInfo when computing orientation, so both refer to
     * the same lens.
     */
    public int cameraId = 0;//0代表后置镜头
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public FrameListener frameListener;

    public CameraPreview(Activity activity, SurfaceView surfaceView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
    }

    public final boolean hasCamera() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Asks for the supported size closest to a 160dp square; returns null and finishes the
     * activity if the camera or its parameters are missing or reading them throws.
     */
    public final Camera.Size getPreviewSize() {
        if (camera == null) {
            Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
            activity.finish();
            return null;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();

            if (activity.getResources().getDisplayMetrics() != null && parameters != null) {
                // Width and height are equal here, so the portrait swap in findBestSize changes
                // nothing and only the square aspect matters.
                return findBestSize(true, SizeUtils.dp2px(160), SizeUtils.dp2px(160),
                        parameters.getSupportedPreviewSizes());
            } else {
                Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
                return null;
            }
        } catch (Exception e) {
            ToastUtils.showShort("相机出现未知名错误");
            activity.finish();
            return null;
        }
    }

    /**
     * Swaps width and height in portrait and returns an exact match if one exists. Otherwise it
     * returns the size whose width/height ratio is nearest the requested ratio, with earlier
     * entries winning ties because the comparison is strict. It returns null for a null or empty
     * list.
     */
    public final Camera.Size findBestSize(boolean isPortrait, int width, int height, List<Camera.Size> supportedPreviewSizes) {
        if (isPortrait) {
            int temp = width;
            width = height;
            height = temp;
        }
        if (supportedPreviewSizes == null) {
            return null;
        }
        Camera.Size bestSize = null;
        for (Camera.Size size : supportedPreviewSizes) {
            if ((size.width == width) && (size.height == height)) {
                return size;
            }
        }
        // Example: a 320x320 request gives ratio 1.0; 640x480 (1.333) and 352x288 (1.222) differ
        // by 0.333 and 0.222, so 352x288 is chosen.
        float bestRatio = (float) width / height;
        float minSpace = Float.MAX_VALUE;
        for (Camera.Size size : supportedPreviewSizes) {
            float space = Math.abs(size.width / (float) size.height - bestRatio);
            if (space < minSpace) {
                bestSize = size;
                minSpace = space;
            }
        }
        return bestSize;
    }

    public void openCamera() {
        if (!hasCamera()) {
            Toast.makeText(activity, "该设备没有相机", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        try {
            // Camera.open can throw when the camera is busy or not permitted; the catch below
            // turns that into a toast and finish.
            camera = Camera.open(cameraId);
            if (camera == null) {
                Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
            }

            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);//这边设置了回调，并非上面surfaceView添加了回调
            // Older platform versions need the push-buffers type for a camera preview surface;
            // newer ones set it automatically.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // The preview starts at once; surfaceChanged restarts it when the surface gets its
            // size.
            startPreview(surfaceHolder);
        } catch (Exception e) {
            Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    /**
     * Clears the frame callback before stopping so no frame reaches onPreviewFrame during release.
     * Nulling the fields makes repeated calls no-ops. Removing this callback stops further surface
     * events, and exceptions are only logged.
     */
    synchronized public void releaseCamera() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            if (surfaceHolder != null) {
                surfaceHolder.removeCallback(this);
                surfaceHolder = null;
            }
        } catch (Exception e) {
            Log.i("TAG","releaseCamera: ");
        }
    }

    /**
     * Receives raw frame bytes in the camera's preview format (NV21 by default) with the preview
     * width and height.
     */
    public interface FrameListener {
        void onFrame(byte[] data, int width, int height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Uses the stored surfaceHolder rather than the holder argument, which is the same holder
        // this object registered on.
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        if (camera == null) {
            return;
        }
        try {
            // The preview is stopped before being reconfigured; a failure to stop is only printed.
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startPreview(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Destroying the surface releases the camera completely; openCamera must run again to
        // resume.
        releaseCamera();
    }

    /**
     * 摄像头需要适配手机屏幕的显示方案，<font color='red'>调整相机显示的方向</font>。此方案也可解决屏幕翻转时画面旋转方向。
     * <p>
     * <p>
     * 注意！！Camera.setDisplayOrientation()，作用是<font color='red'>动态调整相机摄像头</font>，而不是拍摄后照片的方向。
     *
     * @param cameraId 相机 ID
     * @param camera   相机
     */
    public final void setCameraDisplayOrientation(int cameraId, Camera camera) {
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        // Maps the display rotation constant to degrees; an unknown value keeps 0.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int resultDegrees;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera example: sensor orientation 270 with display at 0 gives 270, then
            // mirroring gives (360 - 270) % 360 = 90.
            resultDegrees = (info.orientation + degrees) % 360;
            // compensate the mirror
            resultDegrees = (360 - resultDegrees) % 360;
        } else {
            // back-facing
            resultDegrees = (info.orientation - degrees + 360) % 360;
        }

        // Back camera example: sensor 90 with display 90 gives (90 - 90 + 360) % 360 = 0; adding
        // 360 keeps the value non-negative before the modulo.
        camera.setDisplayOrientation(resultDegrees);
    }

    /**
     * 设置相机侦听者
     *
     * @param frameListener 侦听者
     */
    public void setFrameListener(FrameListener frameListener) {
        // With a null listener, frames are still read but not forwarded.
        this.frameListener = frameListener;
    }

    /**
     * 开始相机预览
     */
    public void startPreview(SurfaceHolder holder) {
        // Does nothing when no camera is open.
        if (camera == null) {
            return;
        }
        // Only IOException, thrown by setPreviewDisplay, is caught here; runtime exceptions leave
        // the method, and in openCamera they reach its catch.
        try {
            // Order is display, frame callback, orientation, then size and torch parameters, and
            // only then startPreview, so parameters are applied before frames flow.
            camera.setPreviewDisplay(holder);
            // 配置 onPreviewFrame 回调 this.onPreviewFrame
            camera.setPreviewCallback(this);
            // 设置预览方向
            setCameraDisplayOrientation(cameraId, camera);

            // getPreviewSize may finish the activity and return null, which leads to the else
            // branch.
            Camera.Size size = getPreviewSize();
            if (size != null && camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters != null) {
                    //打开手电筒
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    parameters.setPreviewSize(size.width, size.height);
                    camera.setParameters(parameters);
                    camera.startPreview();
                } else {
                    Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }

            } else {
                Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
            }

        } catch (IOException e) {
            ToastUtils.showShort("相机出现未知名错误");
            activity.finish();
        }
    }

    /**
     * 相机画面回调
     *
     * @param data   帧数据，对于 YUV 格式的图像数据 [width*height + 2*((width/2) * (height/2))]
     * @param camera 相机
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Reads the current preview size from the camera parameters on every frame, so the
        // listener gets the size matching data. Null data, parameters or size finish the activity;
        // exceptions are only logged.
        try {
            if (data == null) {
                Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }

            // Uses the camera passed by the callback, not the field.
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters != null) {
                    Camera.Size size = parameters.getPreviewSize();
                    if (size != null) {
                        if (frameListener != null) {
                            frameListener.onFrame(data, size.width, size.height);
                        }
                    } else {
                        Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                } else {
                    Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            } else {
                Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
            }

        } catch (Exception e) {
            Log.i("onPreviewFrame", "onPreviewFrame: "+e.getMessage());
        }

    }

}
