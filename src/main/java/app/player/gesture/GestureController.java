/*
 * Turns drags on a view into volume, brightness and seek gestures for the player reached through
 * the host. onTouch records the start point on ACTION_DOWN and sorts each ACTION_MOVE by its
 * direction and screen side. On ACTION_UP it sends a final seek and ends the gesture. The first
 * gesture kind picked in a touch sequence stays in gestureMode until the next ACTION_DOWN, so one
 * drag never mixes volume, brightness and seeking. Results go out through the callback, which is
 * cast to PlayerFragment.PlayerCallback at each use, so it must be of that type.
 */
package app.player.gesture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import app.player.ui.PlayerFragment;

public class GestureController implements View.OnTouchListener {

    public final PlayerFragment.Host host;

    /**
     * Reused as the output of getWindow in seekBy, so no Window is allocated per move event.
     */
    public final Timeline.Window timeline;
    // 0 = none, 1 = volume, 2 = brightness, 3 = seeking
    public int gestureMode = 0;
    public AudioManager audioManager;
    /**
     * Running volume as a float, seeded on ACTION_DOWN and moved by fractional steps, so small
     * drags add up before the integer volume changes.
     */
    public float startVolume;
    /**
     * Y at ACTION_DOWN; its distance from the current Y sets the seek divider.
     */
    public float touchStartY;
    /**
     * -1 marks that no touch is in progress; ACTION_UP resets it to -1.
     */
    public float lastY = -1.0f;
    /**
     * Shorter side of the display in pixels, measured on the first touch and then kept; volume and
     * brightness steps are fractions of it.
     */
    public int screenSize;
    public int maxVolume;
    public float lastX = -1.0f;

    public final Context context;
    public final GestureCallback callback;

    /**
     * Set false once the first brightness gesture has prepared the window brightness, so that
     * setup runs once per controller.
     */
    public boolean brightnessUntouched = true;
    /**
     * When false, onTouch returns false at once and changes no state.
     */
    public boolean enabled = true;

    public GestureController(Context context, GestureCallback gestureCallback, PlayerFragment.Host host) {
        this.context = context;
        this.callback = gestureCallback;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.host = host;
        this.timeline = new Timeline.Window();
        // The application-context AudioManager replaces the one fetched above; maxVolume is read
        // once and scales volume drags.
        this.audioManager = (AudioManager) this.context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


    /**
     * Turns a horizontal drag in centimetres into a seek target and reports it, with divider
     * shrinking the step. Nothing happens for drags under 1 cm, when there is no player, when its
     * current window is not seekable, or when a volume or brightness gesture holds the touch.
     */
    public final void seekBy(int divider, float distance, boolean finished) {
        boolean hasTimeline;
        // A zero divider is raised to 1, so the step stays finite.
        if (divider == 0) {
            divider = 1;
        }
        if (!(Math.abs(distance) < 1.0f)) {
            SimpleExoPlayer player = this.host.getPlayer();
            Timeline currentTimeline = player != null ? player.getCurrentTimeline() : null;
            boolean seekable = false;
            if (currentTimeline == null || currentTimeline.isEmpty()) {
                hasTimeline = false;
            } else {
                hasTimeline = true;
            }
            if (hasTimeline) {
                currentTimeline.getWindow(player.getCurrentWindowIndex(), this.timeline);
                if (this.timeline.isSeekable) {
                    seekable = true;
                }
            }
            if (seekable) {
                int mode = this.gestureMode;
                if (mode == 0 || mode == 3) {
                    this.gestureMode = 3;
                    SimpleExoPlayer currentPlayer = this.host.getPlayer();
                    long duration = currentPlayer.getDuration();
                    long position = currentPlayer.getCurrentPosition();
                    // The step grows with the fourth power of the distance on top of a 3 s floor.
                    // For example, 2 cm gives 600000 × 0.25^4 + 3000 ≈ 5343 ms, 8 cm gives 603000
                    // ms, and a divider of 3 cuts 5343 to 1781. The sign of distance picks the
                    // direction.
                    double scale = 600000.0d;
                    double base = distance / 8.0f;
                    double pow = Math.pow(base, 4.0d);
                    double magnitude = (scale * pow) + 3000.0d;
                    double signum = Math.signum(distance);
                    double shift = (magnitude * signum) / divider;
                    int offset = (int) shift;
                    // The offset is clipped so the target lands in 0..duration; at 58 s of a 60 s
                    // clip, a +5343 ms step becomes +2000 ms.
                    if (offset > 0) {
                        long forwardOffset = (long) offset;
                        if (forwardOffset + position > duration) {
                            offset = (int) (duration - position);
                        }
                    }
                    if (offset < 0) {
                        long backwardOffset = (long) offset;
                        if (backwardOffset + position < 0) {
                            offset = (int) (-position);
                        }
                    }
                    // Only a positive duration is reported. forward is true only for a positive
                    // offset, so a step clipped to zero counts as backward.
                    if (duration > 0) {
                        long target = position + offset;
                        boolean forward = offset > 0;
                        if (this.callback != null) {
                            ((PlayerFragment.PlayerCallback) this.callback).seekBy(forward, finished, target);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float deltaX;
        float deltaY;
        if (!this.enabled) {
            return false;
        }
        // Display metrics are read on every event; only screenSize is cached.
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        if (this.screenSize == 0) {
            this.screenSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        boolean handled = false;
        // With no recorded start point, such as after ACTION_UP, both deltas are zero.
        if (this.lastX == -1.0f || this.lastY == -1.0f) {
            deltaY = 0.0f;
            deltaX = 0.0f;
        } else {
            deltaY = motionEvent.getRawY() - this.lastY;
            deltaX = motionEvent.getRawX() - this.lastX;
        }
        // Steepness of the move; above 2 the move counts as vertical. With both deltas zero the
        // ratio is NaN, which fails that test.
        float ratio = Math.abs(deltaY / deltaX);
        // Horizontal travel in centimetres from lastX. Seek moves never update lastX, so a seek
        // measures the whole drag from where lastX was last set.
        float inchesX = (motionEvent.getRawX() - this.lastX) / displayMetrics.xdpi;
        float seekDistance = inchesX * 2.54f;
        // Seeking gets finer the further the finger has strayed vertically: the divider is (inches
        // from touchStartY + 0.5) × 2, at least 1. So 0 inches gives 1 and 1 inch gives 3.
        float seekDivider = Math.max(1.0f, (Math.abs(this.touchStartY - motionEvent.getRawY()) / displayMetrics.xdpi + 0.5f) * 2.0f);
        // getAction is compared whole and only DOWN, UP and MOVE change state; any other action,
        // such as ACTION_CANCEL, only reaches the return.
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // Steep moves go to volume or brightness unless a seek already owns the touch.
                    // All other moves go to seekBy, which ignores them while a volume or
                    // brightness gesture holds the touch.
                    if (this.gestureMode != 3 && ratio > 2.0f) {
                        // Moves under 5% of screenSize are dropped without updating lastX, so
                        // small steps add up until they pass the threshold; at 1080 px that is 54
                        // px.
                        if (Math.abs(deltaY / this.screenSize) < 0.05d) {
                            return false;
                        }
                        this.lastX = motionEvent.getRawX();
                        this.lastY = motionEvent.getRawY();
                        // The right three sevenths of the width control volume and the left three
                        // sevenths brightness; the middle band does nothing.
                        if (((int) this.lastX) > (displayMetrics.widthPixels * 4) / 7) {
                            int mode = this.gestureMode;
                            if (mode == 0 || mode == 1) {
                                float previousVolume = this.startVolume;
                                int oldVolume = (int) previousVolume;
                                this.gestureMode = 1;
                                // Dragging up (negative deltaY) raises the volume, and a drag
                                // across the full screenSize moves it by maxVolume. For example,
                                // -108 px of 1080 with maxVolume 15 adds 1.5.
                                float volumeDelta = -((deltaY / this.screenSize) * this.maxVolume);
                                this.startVolume = previousVolume + volumeDelta;
                                // The stream volume is the running value clamped to 0..maxVolume
                                // and truncated.
                                int newVolume = (int) Math.min(Math.max(this.startVolume, 0.0f), this.maxVolume);
                                if (volumeDelta != 0.0f) {
                                    boolean raised = newVolume > oldVolume;
                                    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
                                    int streamVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                    // If the silent set did not take effect, it is retried with
                                    // FLAG_SHOW_UI, which shows the system volume UI.
                                    if (newVolume != streamVolume) {
                                        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_SHOW_UI);
                                    }
                                    this.gestureMode = 1;
                                    // Percentage for the callback. direction is 0 when the stream
                                    // reads silent, 1 for a rise and -1 for anything else.
                                    int volumePercent = (newVolume * 100) / this.maxVolume;
                                    int direction;
                                    if (streamVolume == 0) {
                                        direction = 0;
                                    } else if (raised) {
                                        direction = 1;
                                    } else {
                                        direction = -1;
                                    }
                                    if (this.callback != null) {
                                        ((PlayerFragment.PlayerCallback) this.callback).changeVolume(volumePercent, direction);
                                    }
                                }
                            }
                        }
                        if (((int) this.lastX) < (displayMetrics.widthPixels * 3) / 7) {
                            int mode = this.gestureMode;
                            if (mode == 0 || mode == 2) {
                                this.gestureMode = 2;
                                // on the first brightness gesture, switch off automatic brightness if allowed
                                if (this.brightnessUntouched) {
                                    Context currentContext = this.context;
                                    if (currentContext instanceof Activity) {
                                        Activity activity = (Activity) currentContext;
                                        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                                        float startBrightness = attributes.screenBrightness;
                                        // BRIGHTNESS_OVERRIDE_NONE means the window follows the
                                        // system setting, so 0.6 is taken as the start.
                                        if (startBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                                            startBrightness = 0.6f;
                                        }
                                        try {
                                            if (Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                                                // From API 23, turning off automatic brightness
                                                // needs write-settings permission. Without it, the
                                                // system setting stays and the window alone starts
                                                // from 0.6.
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity)) {
                                                    Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                                                }
                                            } else if (startBrightness == 0.6f) {
                                                // In manual mode the start comes from the system
                                                // brightness, scaled from 0..255 to 0..1.
                                                startBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
                                            }
                                        } catch (Settings.SettingNotFoundException e) {
                                            // A missing setting is only logged; the window still
                                            // gets startBrightness.
                                            e.printStackTrace();
                                        }
                                        attributes.screenBrightness = startBrightness;
                                        activity.getWindow().setAttributes(attributes);
                                        this.brightnessUntouched = false;
                                    }
                                }
                                this.gestureMode = 2;
                                // Dragging up brightens, and a drag across the full screenSize
                                // changes brightness by 1.0. For example, -108 px of 1080 adds
                                // 0.1, and the result stays within 0.01..1.
                                float brightnessDelta = -deltaY;
                                int size = this.screenSize;
                                Context targetContext = this.context;
                                if (targetContext instanceof Activity) {
                                    Activity activity = (Activity) targetContext;
                                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                                    attributes.screenBrightness = Math.min(Math.max(attributes.screenBrightness + (brightnessDelta / size), 0.01f), 1.0f);
                                    activity.getWindow().setAttributes(attributes);
                                    int brightnessPercent = Math.round(attributes.screenBrightness * 100.0f);
                                    if (this.callback != null) {
                                        ((PlayerFragment.PlayerCallback) this.callback).changeBrightness(brightnessPercent);
                                    }
                                }
                            }
                        }
                    } else {
                        seekBy(Math.round(seekDivider), seekDistance, false);
                    }
                }
            } else {
                // On release, a running seek is sent once more with finished set. Then any active
                // gesture is ended and the start point is cleared.
                if (this.gestureMode == 3) {
                    seekBy(Math.round(seekDivider), seekDistance, true);
                }
                if (this.gestureMode != 0) {
                    if (this.callback != null) {
                        ((PlayerFragment.PlayerCallback) this.callback).endGesture(this.gestureMode);
                    }
                }
                this.lastX = -1.0f;
                this.lastY = -1.0f;
            }
        } else {
            // Each new touch clears the gesture mode and seeds startVolume from the current music
            // volume.
            this.gestureMode = 0;
            this.lastX = motionEvent.getRawX();
            this.lastY = motionEvent.getRawY();
            this.touchStartY = motionEvent.getRawY();
            this.startVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // The event counts as consumed only while a gesture mode is active, so ACTION_DOWN itself
        // returns false.
        if (this.gestureMode != 0) {
            handled = true;
        }
        return handled;
    }
}
