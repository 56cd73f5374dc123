/*
 * Wraps the setup and lifecycle of an effects renderer and engine around a GLSurfaceView supplied
 * by the caller. setLicenseKey and setCallback only store values, so they must be called before
 * start(). start() registers the license, builds the engine and renderer from the stored camera
 * size, facing and rotation, and attaches the stored callback. pause(), resume() and release()
 * forward to both objects behind null checks. The parameter setters do nothing before start() and
 * after release().
 */
package com.zalveren.live;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import sensetime.senseme.com.effects.e.d_2;
import sensetime.senseme.com.effects.e.i;

public class EffectsWrapper {
    private Context context;
    private GLSurfaceView surfaceView;
    private sensetime.senseme.com.effects.b.b_2 renderer;
    private sensetime.senseme.com.effects.e.a_2 effectsEngine;
    private boolean paused = false;
    /**
     * Passed to i.a in start(); it is null there unless setLicenseKey ran first.
     */
    private String licenseKey;
    private int cameraWidth;
    private int cameraHeight;
    private int facing;
    private int rotation;
    /**
     * Read only once, inside start(), so a callback set later never reaches a renderer that
     * already exists.
     */
    private sensetime.senseme.com.effects.b.b_2.a_2 renderCallback;

    public EffectsWrapper(Context context, GLSurfaceView surfaceView, int cameraWidth, int cameraHeight, int facing, int rotation) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.cameraWidth = cameraWidth;
        this.cameraHeight = cameraHeight;
        this.facing = facing;
        this.rotation = rotation;
    }

    public void start() {
        i.a(this.context, this.licenseKey);
        d_2.b(this.context);
        this.effectsEngine = new sensetime.senseme.com.effects.e.a_2(this.context);
        // The fixed 1280 and 720 go in next to the camera size; the callback slot is null here,
        // and the stored callback is attached a few calls below.
        this.renderer = new sensetime.senseme.com.effects.b.b_2(this.context, null, this.surfaceView, null, this.cameraWidth, this.cameraHeight, 1280, 720, this.facing, this.rotation);
        this.renderer.a(new Handler());
        this.renderer.a(true);
        this.renderer.c(true);
        this.renderer.a(this.renderCallback);
        this.renderer.h();
        this.effectsEngine.a();
    }

    public void setCallback(sensetime.senseme.com.effects.b.b_2.a_2 cb) {
        this.renderCallback = cb;
    }

    public void pause() {
        if (this.effectsEngine != null) {
            this.effectsEngine.b();
        }

        if (this.renderer != null) {
            this.renderer.i();
        }

        this.paused = true;
    }

    /**
     * Restarts engine and renderer only when a pause() came first, so a second resume() in a row
     * restarts nothing.
     */
    public void resume() {
        if (this.paused) {
            if (this.effectsEngine != null) {
                this.effectsEngine.a();
            }

            if (this.renderer != null) {
                this.renderer.h();
            }
        }

        this.paused = false;
    }

    /**
     * Both references are nulled after shutdown, so every guarded setter becomes a no-op until a
     * new start().
     */
    public void release() {
        if (this.effectsEngine != null) {
            this.effectsEngine.b();
        }

        if (this.renderer != null) {
            this.renderer.l();
        }

        this.effectsEngine = null;
        this.renderer = null;
    }

    /**
     * Unlike the other renderer calls this has no null check, so it must only be called between
     * start() and release().
     */
    public void toggleCamera() {
        this.renderer.n();
    }

    public void setEffectParam(int index, float value) {
        if (this.renderer != null) {
            this.renderer.a(index, value);
        }

    }

    public void setSticker(String path) {
        if (this.renderer != null) {
            this.renderer.c(path);
        }

    }

    public void setBeautyLevel(float level) {
        if (this.renderer != null) {
            this.renderer.a(level);
        }

    }

    public void setMirrored(boolean state) {
        if (this.renderer != null) {
            this.renderer.b(state);
        }

    }

    public void setFilter(String name) {
        if (this.renderer != null) {
            this.renderer.a(name);
        }

    }

    public void setLicenseKey(String key) {
        this.licenseKey = key;
    }

    public sensetime.senseme.com.effects.b.b_2 getRenderer() {
        return this.renderer;
    }
}
