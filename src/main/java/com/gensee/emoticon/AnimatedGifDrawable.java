/*
 * Plays a GIF read from a stream as a looping frame animation whose bounds are scaled by the
 * shared ptToPxScale factor. The constructor measures the image, rewinds the stream and adds each
 * frame the GifDecoder reports, with its delay. Each frame step runs through run(), which advances
 * the frame, redraws and notifies registered FrameListeners. scheduleSelf stops the animation
 * instead of posting the next step while no listener is registered, so a listener must be added
 * for playback to continue.
 */
package com.gensee.emoticon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AnimatedGifDrawable extends AnimationDrawable {
    private Handler frameHandler;
    private AtomicBoolean framesLoaded;
    /**
     * EmoticonLoader.initialize replaces the 4/3 default with the display density before any
     * emoticon is built.
     */
    public static double ptToPxScale = 4.0 / 3;

    private Context context;
    private List<FrameListener> listeners;

    public interface FrameListener {

        void onFrame();
    }

    public AnimatedGifDrawable(Context ctx, InputStream in) {
        this.context = ctx;
        this.framesLoaded = new AtomicBoolean(false);
        this.frameHandler = new Handler(
                new Handler.Callback() {

                    public boolean handleMessage(Message message) {
                        // The message object must be a Boolean; returning false lets the Handler's
                        // own handleMessage run as well.
                        boolean running = (Boolean) message.obj;
                        if (running) {
                            start();
                        }
                        return false;
                    }
                });
        this.listeners = new ArrayList<FrameListener>();
        setOneShot(false);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The bounds-only pass consumes part of the stream, so the stream is reset before the full
        // decode; if reset fails, the error is printed and decoding starts wherever this pass
        // stopped.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, opts);
        // Example: a 20x20 GIF with a scale of 1.5 gets 30x30 bounds, and the int cast truncates
        // any fraction.
        setBounds(0, 0, (int) (opts.outWidth * ptToPxScale),
                (int) (opts.outHeight * ptToPxScale));
        try {
            in.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        decodeFrames(in);
        invalidateSelf();
    }

    private void decodeFrames(InputStream in) {
        synchronized (this) {
            // Once frames are loaded, later calls do nothing; a GIF with no frames leaves the flag
            // false.
            if (!framesLoaded.get()) {

                GifDecoder gifDecoder = new GifDecoder();
                gifDecoder.read(in);

                if (gifDecoder.getFrameCount() <= 0) {
                    framesLoaded.set(false);
                } else {
                    Resources resources = context.getResources();
                    Drawable frame = new BitmapDrawable(resources,
                            gifDecoder.getImage());
                    // The first frame comes from getImage and each later one from nextFrame, so
                    // delay i stays paired with frame i.
                    addFrame(frame, gifDecoder.getDelay(0));
                    for (int i = 1; i < gifDecoder.getFrameCount(); ++i) {
                        frame = new BitmapDrawable(resources, gifDecoder.nextFrame());
                        addFrame(frame, gifDecoder.getDelay(i));
                    }

                    framesLoaded.set(true);
                }
            }
        }
    }

    public void addListener(FrameListener listener) {
        synchronized (this) {
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    public void setPlaying(boolean play) {
        if (play) {
            start();
        }
    }

    public void removeListener(FrameListener listener) {
        synchronized (this) {
            this.listeners.remove(listener);
        }
    }

    public void run() {
        super.run();
        invalidateSelf();
        synchronized (this) {
            for (FrameListener listener : this.listeners) {
                listener.onFrame();
            }
        }
    }

    public void scheduleSelf(Runnable what, long when) {
        synchronized (this) {
            // With no listeners the next step is never posted, and the animation stays halted
            // until start() is called again.
            if (this.listeners.size() <= 0) {
                stop();
                return;
            }
        }
        this.frameHandler.postAtTime(what, when);
    }
}
