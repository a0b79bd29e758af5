/*
 * Shows a large image as GPU tiles inside a full-size OpenGL ES 2 GLSurfaceView child. UI-thread
 * calls write the shared ViewState (source, center, scale, rotation, pending callback) under
 * mLock. At the start of each frame the GL thread's renderer copies that state into the
 * TileManager and draws. invalidate coalesces redraw requests into one render per Choreographer
 * frame, and once a draw reports completion the pending callback is posted back to the UI thread.
 * releaseTask stops the tile worker and recycles the tiles.
 */
package com.welrovan.wallpaperpicker.views;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.widget.FrameLayout;

import browserinternal.GlCanvas;
import browserinternal.GlTextures;
import browserinternal.TileManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TiledImageView extends FrameLayout {
    private Choreographer.FrameCallback frameCallback;
    /**
     * True between posting a frame callback and its run, so repeated invalidate calls within one
     * frame request only one render.
     */
    boolean frameScheduled = false;
    /**
     * Guards ViewState between UI-thread writers and the GL thread in onDrawFrame.
     */
    protected final Object mLock = new Object();
    public GLSurfaceView glView;
    protected ViewState state = new ViewState();
    
    public Runnable releaseTask = new Runnable() {
        @Override
        public final void run() {
            TileManager tileManager = TiledImageView.this.state.tileManager;
            // Marks the manager released, then interrupts and joins its worker so the queues below
            // are not refilled while they are cleared.
            tileManager.released = true;
            TileManager.WorkerThread renderThread = tileManager.workerThread;
            renderThread.interrupt();
            try {
                renderThread.join();
            } catch (InterruptedException e) {
            }
            synchronized (tileManager.queueLock) {
                tileManager.uploadQueue.head = null;
                tileManager.decodeQueue.head = null;
                for (TileManager.Tile tile = tileManager.recycledTiles.pop(); tile != null; tile = tileManager.recycledTiles.pop()) {
                    tile.recycle();
                }
            }
            int size = tileManager.activeTiles.size();
            for (int i = 0; i < size; i++) {
                tileManager.activeTiles.valueAt(i).recycle();
            }
            tileManager.activeTiles.clear();
            tileManager.tileRange.set(0, 0, 0, 0);
            // Drain the shared tile pool.
            while (TileManager.tilePool.acquire() != null) {
            }
        }
    };

    /**
     * Scale 0 means not yet computed; pendingCallback is posted once a draw of the current source
     * reports completion.
     */
    public static final class ViewState {
        TileManager tileManager;
        public TileManager.TileSource tileSource;
        Runnable pendingCallback;
        public int centerX;
        public int centerY;
        public float scale;
        public int rotation;

        protected ViewState() {
        }
    }

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.state.tileManager = new TileManager(this);
        this.glView = new GLSurfaceView(context);
        this.glView.setEGLContextClientVersion(2);
        this.glView.setRenderer(new GlRenderer());
        // Renders only on requestRender, which invalidate triggers; the -1 layout values make the
        // surface fill this view.
        this.glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.addView(this.glView, new FrameLayout.LayoutParams(-1, -1));
    }

    public TiledImageView(Context context) {
        this(context, null);
    }

    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.glView.setVisibility(visibility);
    }

    public void setTileSource(TileManager.TileSource tileSource, Runnable runnable) {
        synchronized (this.mLock) {
            this.state.tileSource = tileSource;
            this.state.pendingCallback = runnable;
            // Centers on the image and resets scale to 0 so updateScale fits the new image; a null
            // source zeroes center and rotation and leaves scale 0.
            this.state.centerX = tileSource != null ? tileSource.getImageWidth() / 2 : 0;
            this.state.centerY = tileSource != null ? tileSource.getImageHeight() / 2 : 0;
            this.state.rotation = tileSource != null ? tileSource.getRotation() : 0;
            this.state.scale = 0.0f;
            // Before the first layout the width is 0, so scale stays 0 until onLayout fills it in.
            updateScale(this.state);
        }
        invalidate();
    }

    public TileManager.TileSource getTileSource() {
        return this.state.tileSource;
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        synchronized (this.mLock) {
            updateScale(this.state);
        }
    }

    private void updateScale(ViewState viewState) {
        // Fits the image inside the view only while scale is not positive and the view has width,
        // so a set scale survives relayouts. Example: a 1080x1920 view and a 4000x3000 image give
        // min(0.27, 0.64) = 0.27.
        if (viewState != null && viewState.tileSource != null && !(viewState.scale > 0.0f) && this.getWidth() != 0) {
            viewState.scale = Math.min(((float) this.getWidth()) / ((float) viewState.tileSource.getImageWidth()), ((float) this.getHeight()) / ((float) viewState.tileSource.getImageHeight()));
        }
    }

    public void invalidate() {
        if (!this.frameScheduled) {
            this.frameScheduled = true;
            // Created once and reused; it clears the flag before requesting the render so a later
            // invalidate can schedule the next frame.
            if (this.frameCallback == null) {
                this.frameCallback = new Choreographer.FrameCallback() {
                    @Override
                    public final void doFrame(long frameTimeNanos) {
                        TiledImageView.this.frameScheduled = false;
                        TiledImageView.this.glView.requestRender();
                    }
                };
            }
            Choreographer.getInstance().postFrameCallback(this.frameCallback);
        }
    }

    final class GlRenderer implements GLSurfaceView.Renderer {
        private GlCanvas glDrawer;

        private GlRenderer() {
        }

        public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
            this.glDrawer = new GlCanvas();
            // Earlier textures do not belong to the new GL surface, so all are marked invalid and
            // the source is reapplied.
            GlTextures.invalidateAll();
            TiledImageView.this.state.tileManager.setSource(TiledImageView.this.state.tileSource, TiledImageView.this.state.rotation);
        }

        public final void onSurfaceChanged(GL10 gl, int width, int height) {
            GlCanvas canvas = this.glDrawer;
            GLES20.glViewport(0, 0, width, height);
            GlCanvas.checkError();
            Matrix.setIdentityM(canvas.matrices, canvas.matrixOffset);
            // Orthographic pixel projection, then translate by height and flip Y so the origin is
            // top-left with y downward: y = 0 maps to height and y = height maps to 0.
            Matrix.orthoM(canvas.projectionMatrix, 0, 0.0f, (float) width, 0.0f, (float) height, -1.0f, 1.0f);
            Matrix.translateM(canvas.matrices, canvas.matrixOffset, 0.0f, (float) height, 0.0f);
            Matrix.scaleM(canvas.matrices, canvas.matrixOffset, 1.0f, -1.0f, 1.0f);
            TileManager tileManager = TiledImageView.this.state.tileManager;
            tileManager.mViewWidth = width;
            tileManager.mViewHeight = height;
        }

        public final void onDrawFrame(GL10 gl) {
            GlCanvas.clearBuffer();
            Runnable runnable;
            // Copies state into the tile manager under the lock but draws outside it, so UI-thread
            // writers are not blocked during rendering.
            synchronized (TiledImageView.this.mLock) {
                runnable = TiledImageView.this.state.pendingCallback;
                TiledImageView.this.state.tileManager.setSource(TiledImageView.this.state.tileSource, TiledImageView.this.state.rotation);
                TiledImageView.this.state.tileManager.setPosition(TiledImageView.this.state.centerX, TiledImageView.this.state.centerY, TiledImageView.this.state.scale);
            }
            if (TiledImageView.this.state.tileManager.draw(this.glDrawer) && runnable != null) {
                synchronized (TiledImageView.this.mLock) {
                    // Clears the callback only if setTileSource has not replaced it meanwhile, so
                    // a newer callback is kept and this one is posted just once.
                    if (TiledImageView.this.state.pendingCallback == runnable) {
                        TiledImageView.this.state.pendingCallback = null;
                    }
                }
                if (runnable != null) {
                    TiledImageView.this.post(runnable);
                }
            }
        }
    }
}
