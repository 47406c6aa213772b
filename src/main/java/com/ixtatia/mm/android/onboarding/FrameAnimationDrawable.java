/*
 * Plays a frame animation stored as a serialized list of Frame objects in the asset splash.ser,
 * showing one frame in an ImageView about every 32 ms. animateAsset reads the list and starts at
 * frame 0. Each animateFromFrame call shows one frame, recycles the previous bitmap, schedules the
 * delay and decodes the next frame. The delay and the decoding hand over through the next frame's
 * isReady flag. The callback runs after the last frame, or as soon as the view shows a different
 * drawable.
 */
package com.ixtatia.mm.android.onboarding;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pmw.tinylog.Logger;

public class FrameAnimationDrawable {

  private static final int FRAME_DURATION = 32;
  private static final String FILE_NAME = "splash.ser";

  public static void animateAsset(ImageView imageView, Runnable callback) {
    animateFromStart(unserializeFile(imageView.getContext()), imageView, callback);
  }

  private static void animateFromStart(List<Frame> frames, ImageView imageView, Runnable callback) {
    animateFromFrame(frames, imageView, callback, 0);
  }

  private static void animateFromFrame(List<Frame> frames, ImageView imageView, Runnable callback, int frameIndex) {

    BitmapFactory.Options options = new BitmapFactory.Options();
    // A sample size of 2 decodes each frame at half width and half height, which is a quarter of
    // the pixels.
    options.inSampleSize = 2;

    Frame currentFrame = frames.get(frameIndex);

    // Only frame 0 is decoded here; later frames were decoded by the previous call, so this branch
    // frees the previous bitmap and resets its flag.
    if (frameIndex == 0) {
      currentFrame.drawable = new BitmapDrawable(imageView.getContext().getResources(), BitmapFactory.decodeByteArray(currentFrame.bytes, 0, currentFrame.bytes.length, options));
    } else {
      Frame prevFrame = frames.get(frameIndex - 1);
      BitmapDrawable drawable = (BitmapDrawable) prevFrame.drawable;
      drawable.getBitmap().recycle();
      prevFrame.drawable = null;
      prevFrame.isReady = false;
    }

    imageView.setImageDrawable(currentFrame.drawable);

    // The frame delay and the decoding of the next frame each set isReady;
    // whichever of the two finishes second moves on to the next frame.
    final Handler handler = new Handler();
    handler.postDelayed(() -> {
      // If the view no longer shows this frame, or this was the last frame, the code falls through
      // to the callback and the animation ends.
      if (imageView.getDrawable() == currentFrame.drawable) {
        if (frameIndex + 1 < frames.size()) {
          Frame nextFrame = frames.get(frameIndex + 1);
          if (nextFrame.isReady) {
            animateFromFrame(frames, imageView, callback, frameIndex + 1);
          } else {
            nextFrame.isReady = true;
          }
          return;
        }
      }
      if (callback != null) {
        callback.run();
      }
    }, FRAME_DURATION);

    if (frameIndex + 1 < frames.size()) {
      // run() executes the decoding in the calling thread, so it ends before the delay does. For
      // frame 2 of 5, it decodes frame 3 and sets its isReady; 32 ms later the delayed runnable
      // sees the flag and shows frame 3.
      new Thread(() -> {
        Frame nextFrame = frames.get(frameIndex + 1);
        nextFrame.drawable = new BitmapDrawable(imageView.getContext().getResources(), BitmapFactory.decodeByteArray(nextFrame.bytes, 0, nextFrame.bytes.length, options));
        if (nextFrame.isReady) {
          animateFromFrame(frames, imageView, callback, frameIndex + 1);
        } else {
          nextFrame.isReady = true;
        }
      }).run();
    }
  }

  private static ArrayList<Frame> unserializeFile(Context context) {

    // Any read or cast failure is logged, and null is returned.
    ArrayList<Frame> frames = null;

    try (ObjectInputStream ois = new ObjectInputStream(context.getAssets().open(FILE_NAME))) {
      frames = (ArrayList<Frame>) ois.readObject();
    }

    catch(Exception e){
      Logger.error("Exception in unserialization of FrameAnimationDrawable", e);
    }

    return frames;
  }

  public static class Frame implements Serializable {
    /**
     * The version of this entity.
     */
    private static final long serialVersionUID = -166720792520169840L;

    /**
     * bytes holds the encoded image. drawable is set only from decoding until the following frame
     * replaces it, and isReady is the handoff flag.
     */
    Drawable drawable;
    boolean isReady = false;
    byte[] bytes;
  }
}
