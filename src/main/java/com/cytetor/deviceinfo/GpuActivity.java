/*
 * Opens a throwaway OpenGL surface so the GPU renderer name can be read. That name and the
 * supported OpenGL ES version are added to the AppInfo JSON passed in the APP_INFO extra, and that
 * intent is returned as the result before the activity finishes. The GL string is only readable
 * once a context exists, which is why the work happens in onSurfaceCreated rather than in
 * onCreate.
 */
package com.cytetor.deviceinfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.LinearLayout;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GpuActivity extends Activity implements GLSurfaceView.Renderer {

    public static final int REQUEST_GPU_DETECT = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpu);

        initializeViews();
    }

    private void initializeViews() {
        GLSurfaceView surface=new GLSurfaceView(this);
        // The activity is its own renderer, so onSurfaceCreated runs once the GL context is ready.
        surface.setRenderer(this);
        LinearLayout topLayout = findViewById(R.id.topLayout);
        topLayout.addView(surface);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Intent intent = getIntent();
        try {
            String appInfoJson = intent.getExtras().getString("APP_INFO");
            AppInfo appInfo = AppInfo.fromJson(appInfoJson);

            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo info = am.getDeviceConfigurationInfo();

            float glEsVersion = Float.parseFloat(info.getGlEsVersion());
            // A reported version of 0 leaves graphicsShaderLevel unchanged; 2.0 becomes OpenGL ES
            // 2.0.
            if (glEsVersion > 0) {
                appInfo.graphicsShaderLevel = String.format(Locale.ENGLISH, "OpenGL ES %.1f", glEsVersion);
            }

            appInfo.graphicsDeviceName = gl.glGetString(GL10.GL_RENDERER);

            appInfoJson = appInfo.toJson();
            intent.removeExtra("APP_INFO");
            intent.putExtra("APP_INFO", appInfoJson);
        } catch (Exception ex) {
            // On any failure the APP_INFO extra stays as it came in, and RESULT_OK is still
            // returned.
            Logger.error(ex.getMessage());
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
