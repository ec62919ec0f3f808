/*
 * Runs a four-button rhythm tap screen with a background timer. onCreate binds the layout, loads
 * one SoundPool clip per direction and wires the buttons, dialogs and menu. It then starts a
 * CountdownTicker thread that adds one second every 670 ms. onTouch handles each press: it plays
 * sounds, swaps the button images, adds a random score and fades the combo text. The animating
 * flag blocks further scoring until every button is released. onPause and onResume save and
 * restore the music position, the elapsed seconds (in the "timer" preferences) and the time left
 * before a TimeUpTask is posted on resumeHandler.
 */
package com.renvivex.fnffunkinmod.gameplay2;

import decor.DecorIds;
import decor.FloatingDecorView;

import frame.ChoreographerFrameSource;
import frame.FrameDriver;

import navigation.NavigationHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renvivex.fnffunkinmod.R;

import handlers.ComboFadeListener;
import handlers.IdleSoundCallback;
import handlers.MusicStarter;
import handlers.RatingSubmitListener;
import handlers.SwordSoundCallback;
import handlers.TickUpdater;
import handlers.TimeUpTask;

import sound.SoundLoader;
import databinding.ActivityGamePlay4Binding;

import setup.AppSetup;
import util.RandomUtil;

import java.util.HashSet;
import java.util.Objects;

public class GamePlayActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Binding built in onCreate from the eight views the game code reads; it stays null if any
     * required view is missing, because onCreate throws first.
     */
    public ActivityGamePlay4Binding views;
    /**
     * Set to this in onCreate and used as the Context for sound loading and system services.
     */
    public GamePlayActivity activity;
    /**
     * Static, so it is shared by every instance of this activity; onResume and onDestroy check it
     * for null before using it.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * tapCount counts every down event on any button, while score only grows on presses that start
     * a new animation.
     */
    public int tapCount = 0, score = 0;
    /**
     * True from a scoring press until every button is lifted; while true, further presses only
     * bump tapCount.
     */
    public boolean animating = false;
    public Handler uiHandler = new Handler();
    /**
     * Read by the ticker thread's inner loop, hence volatile; onPause sets it so the loop stops
     * after its current tick.
     */
    public volatile boolean paused = false;
    /**
     * MediaPlayer position in milliseconds, saved in onPause and passed to seekTo in onResume.
     */
    public int savedPosition = 0;
    /**
     * Ids of the buttons held down: two fingers on the same button make one entry, and the first
     * lift empties it.
     */
    public HashSet<Integer> pressedButtons = new HashSet<>();
    public SoundPool soundPool;
    /**
     * Index order matches onTouch: 0 right, 1 left, 2 up, 3 down.
     */
    public int[] soundIds;
    public TextView comboText;
    /**
     * Starts at 67000 ms, which is 100 ticks of 670 ms; each tick subtracts 670, so after 30 ticks
     * it is 46900.
     */
    public int remainingMillis = 67000;
    /**
     * Backed by the "timer" preferences file; the "time" key holds elapsedSeconds between pause
     * and resume.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Holds the TimeUpTask posted in onResume; onPause removes it so it never fires while paused.
     */
    public Handler resumeHandler = new Handler();
    public TextView ratingLabel;
    /**
     * Written by the ticker thread and by onResume from preferences; the ticker stops advancing at
     * 100.
     */
    public int elapsedSeconds = 0;
    public TimeUpTask pendingTask;
    public Handler pauseHandler = new Handler();
    /**
     * Copy of remainingMillis taken in onPause; when nonzero, onResume uses it as the delay for
     * the next TimeUpTask.
     */
    public int pendingDelay;
    public ImageView menuButton, rateButton;
    public ProgressBar timeBar;
    public TextView scoreText;
    /**
     * Created and started at the end of onCreate, so onPause and onResume can rely on it being
     * non-null.
     */
    public CountdownTicker ticker;

    /**
     * Adds exactly one point and writes the new total into scoreText, unlike onTouch, which adds a
     * random amount.
     */
    public static int incrementScore(GamePlayActivity activity) {
        int newScore = activity.score + 1;
        activity.score = newScore;
        activity.scoreText.setText(String.valueOf(newScore));
        return newScore;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status and navigation bars in sticky immersive mode, so a swipe shows them
        // only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflated without a parent; it becomes the content view only after every required child
        // has been found.
        View root = getLayoutInflater().inflate(R.layout.activity_game_play4, null, false);
        int id;
        // Bind the layout, failing on the first required view that is missing
        bound:
        {
            // Each lookup below records the missing id and breaks out of this block, which falls
            // through to the throw; full success breaks out of the outer block instead and skips
            // it.
            missingId:
            {
                LottieAnimationView bg1 = ViewBindings.findChildViewById(root, R.id.bg1);
                if (bg1 == null) {
                    id = R.id.bg1;
                    break missingId;
                }
                ImageButton buttonDown = ViewBindings.findChildViewById(root, R.id.buttonDown);
                if (buttonDown == null) {
                    id = R.id.buttonDown;
                    break missingId;
                }
                ImageButton buttonLeft = ViewBindings.findChildViewById(root, R.id.buttonLeft);
                if (buttonLeft == null) {
                    id = R.id.buttonLeft;
                    break missingId;
                }
                ImageButton buttonRight = ViewBindings.findChildViewById(root, R.id.buttonRight);
                if (buttonRight == null) {
                    id = R.id.buttonRight;
                    break missingId;
                }
                ImageButton buttonUp = ViewBindings.findChildViewById(root, R.id.buttonUp);
                if (buttonUp == null) {
                    id = R.id.buttonUp;
                    break missingId;
                }
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(root, R.id.constraintLayout);
                if (constraintLayout == null) {
                    id = R.id.constraintLayout;
                    break missingId;
                }
                ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(root, R.id.constraintLayout2);
                if (constraintLayout2 == null) {
                    id = R.id.constraintLayout2;
                    break missingId;
                }
                ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(root, R.id.constraintLayout3);
                if (constraintLayout3 == null) {
                    id = R.id.constraintLayout3;
                    break missingId;
                }
                ConstraintLayout constraintLayout33 = ViewBindings.findChildViewById(root, R.id.constraintLayout33);
                if (constraintLayout33 == null) {
                    id = R.id.constraintLayout33;
                    break missingId;
                }
                TextView conter = ViewBindings.findChildViewById(root, R.id.conter);
                if (conter == null) {
                    id = R.id.conter;
                    break missingId;
                }
                Guideline guideline3 = ViewBindings.findChildViewById(root, R.id.guideline3);
                if (guideline3 == null) {
                    id = R.id.guideline3;
                    break missingId;
                }
                LottieAnimationView imageCharacter = ViewBindings.findChildViewById(root, R.id.imageCharacter);
                if (imageCharacter == null) {
                    id = R.id.imageCharacter;
                    break missingId;
                }
                ImageView imageView = ViewBindings.findChildViewById(root, R.id.imageView);
                if (imageView == null) {
                    id = R.id.imageView;
                    break missingId;
                }
                LinearLayout linearLayout2 = ViewBindings.findChildViewById(root, R.id.linearLayout2);
                if (linearLayout2 == null) {
                    id = R.id.linearLayout2;
                    break missingId;
                }
                LinearLayout linearLayout6 = ViewBindings.findChildViewById(root, R.id.linearLayout6);
                if (linearLayout6 == null) {
                    id = R.id.linearLayout6;
                    break missingId;
                }
                LinearLayout linearLayout66 = ViewBindings.findChildViewById(root, R.id.linearLayout66);
                if (linearLayout66 == null) {
                    id = R.id.linearLayout66;
                    break missingId;
                }
                LinearLayout linearLayout7 = ViewBindings.findChildViewById(root, R.id.linearLayout7);
                if (linearLayout7 == null) {
                    id = R.id.linearLayout7;
                    break missingId;
                }
                LinearLayout linearLayout8 = ViewBindings.findChildViewById(root, R.id.linearLayout8);
                if (linearLayout8 == null) {
                    id = R.id.linearLayout8;
                    break missingId;
                }
                LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(root, R.id.lottieAnimationView);
                if (lottieAnimationView == null) {
                    id = R.id.lottieAnimationView;
                    break missingId;
                }
                ImageView menu = ViewBindings.findChildViewById(root, R.id.menu);
                if (menu == null) {
                    id = R.id.menu;
                    break missingId;
                }
                ImageView rate = ViewBindings.findChildViewById(root, R.id.rate);
                if (rate == null) {
                    id = R.id.rate;
                    break missingId;
                }
                TextView ratintxt = ViewBindings.findChildViewById(root, R.id.ratintxt);
                if (ratintxt == null) {
                    id = R.id.ratintxt;
                    break missingId;
                }
                SeekBar seekbar = ViewBindings.findChildViewById(root, R.id.seekbar);
                if (seekbar == null) {
                    id = R.id.seekbar;
                    break missingId;
                }
                TextView textView2 = ViewBindings.findChildViewById(root, R.id.textView2);
                if (textView2 == null) {
                    id = R.id.textView2;
                    break missingId;
                }
                TextView textViewScore = ViewBindings.findChildViewById(root, R.id.textViewScore);
                if (textViewScore == null) {
                    id = R.id.textViewScore;
                    break missingId;
                }
                TextView tvScore1 = ViewBindings.findChildViewById(root, R.id.tvScore1);
                if (tvScore1 == null) {
                    id = R.id.tvScore1;
                    break missingId;
                }
                // Only eight of the found views go into the binding; the rest are checked for
                // presence only.
                views = new ActivityGamePlay4Binding((ConstraintLayout) root, buttonDown, buttonLeft,
                        buttonRight, buttonUp, conter, imageCharacter, tvScore1);
                break bound;
            }
            // The message carries the resource name of the first missing id, for example the name
            // of the buttonUp id if that view is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        setContentView(root);
        activity = this;
        comboText = findViewById(R.id.conter);
        // Hidden until the first scoring press makes it visible and starts its fade.
        comboText.setVisibility(View.INVISIBLE);

        // Create a SoundPool
        soundPool = new SoundPool.Builder()
                .setMaxStreams(4)
                .build();

        // Load your sound files
        soundIds = new int[4];
        // SoundPool loads are asynchronous, so the returned ids exist at once but a clip may not
        // be ready yet if it is played right away.
        soundIds[0] = soundPool.load(activity, R.raw.s2_right, 1);
        soundIds[1] = soundPool.load(activity, R.raw.s2_left, 1);
        soundIds[2] = soundPool.load(activity, R.raw.s2_up, 1);
        soundIds[3] = soundPool.load(activity, R.raw.s2_down, 1);

        prefs = getSharedPreferences("timer", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        new Dialog(this);
        Objects.requireNonNull(this, "Activity should not be null");
        // Attach the floating decor view to the content root unless it is already there
        ViewGroup content = findViewById(android.R.id.content);
        int decorId = DecorIds.floating_decor;
        View existingDecor = content.findViewById(decorId);
        // Looks the decor up by its fixed id first, so a content root that already holds one does
        // not get a second.
        if (!(existingDecor instanceof FloatingDecorView)) {
            View decorView = new FloatingDecorView(this);
            decorView.setId(decorId);
            content.addView(decorView);
        }

        Choreographer choreographer = Choreographer.getInstance();
        ChoreographerFrameSource frameSource = new ChoreographerFrameSource(choreographer);
        new FrameDriver(frameSource);

        menuButton = findViewById(R.id.menu);
        rateButton = findViewById(R.id.rate);
        timeBar = findViewById(R.id.seekbar);
        timeBar.setProgress(0);
        // Disabling the bar blocks dragging, so only code can move its progress.
        timeBar.setEnabled(false);
        scoreText = (TextView) findViewById(R.id.tvScore1);
        AnimationUtils.loadAnimation(this, R.anim.scale_up);
        AnimationUtils.loadAnimation(this, R.anim.scale_down);
        AnimationUtils.loadAnimation(this, R.anim.scale_up2);
        AnimationUtils.loadAnimation(this, R.anim.scale_down2);
        AppSetup.init(activity);
        ratingLabel = findViewById(R.id.ratintxt);
        // Every touch on the four buttons goes through onTouch, which returns true and so consumes
        // the event.
        views.buttonRight.setOnTouchListener(this);
        views.buttonLeft.setOnTouchListener(this);
        views.buttonUp.setOnTouchListener(this);
        views.buttonDown.setOnTouchListener(this);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NavigationHelper.instance.open(GamePlayActivity.this, MenuActivity.class);
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                final Dialog dialog = new Dialog(GamePlayActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so back and outside taps leave it open; only the Later text or
                // the submit row acts on it.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.rt2);
                LinearLayout submit = dialog.findViewById(R.id.submit);
                RatingBar ratingBar = dialog.findViewById(R.id.ratingbar);
                TextView tvLater = dialog.findViewById(R.id.tvLater);
                // Later only dismisses the dialog; submit hands the activity, the rating bar and
                // the dialog to RatingSubmitListener.
                tvLater.setOnClickListener(new DialogDismissListener(dialog));
                submit.setOnClickListener(new RatingSubmitListener(GamePlayActivity.this, ratingBar, dialog));
                dialog.show();
            }
        });

        views.buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                GamePlayActivity.incrementScore(GamePlayActivity.this);
            }
        });
        views.buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                GamePlayActivity.incrementScore(GamePlayActivity.this);
            }
        });
        views.buttonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                GamePlayActivity.incrementScore(GamePlayActivity.this);
            }
        });
        views.buttonDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                GamePlayActivity.incrementScore(GamePlayActivity.this);
            }
        });
        // Starts the idle clip once at launch; onTouch plays it again each time the last held
        // button is released.
        playIdleSound();
        // The ticker begins unpaused; its inner loop runs only while the activity's paused flag is
        // false, and onResume clears that flag.
        ticker = new CountdownTicker();
        ticker.paused = false;
        ticker.worker = new Thread(ticker);
        ticker.worker.start();
    }

    public final void playIdleSound() {
        SoundLoader.load(activity, R.raw.sword2_idle).onLoaded(new IdleSoundCallback(this));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event){
        // Returning true consumes the back key, so back never closes this screen; every other key
        // goes to the superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            return true;
        }else return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ends the timer thread's loop.
        ticker.worker = null;
        // The music and the SoundPool are released only when a MediaPlayer exists; afterwards the
        // static field is null for the next instance.
        if (mediaPlayer != null) {
            mediaPlayer.stop(); // stop the audio
            mediaPlayer.release(); // release the MediaPlayer object
            mediaPlayer = null;
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Cancels the pending time-up so it cannot fire while the game is in the background;
        // onResume posts a fresh one.
        resumeHandler.removeCallbacks(pendingTask);

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause(); // pause the audio
            // The position is read after pausing, so the value matches where playback stopped.
            savedPosition = mediaPlayer.getCurrentPosition(); // save the playback position
        }

        // Pause the timer thread
        ticker.paused = true;
        // Saved so onResume reloads elapsedSeconds from preferences instead of using the in-memory
        // value.
        prefsEditor.putInt("time",elapsedSeconds);

        prefsEditor.commit();
        prefsEditor.apply();

        // Setting this ends the ticker's inner loop after its current sleep; the ticker's own
        // paused flag makes the outer loop poll every 100 ms.
        paused = true;
        // For example, a pause after 30 ticks stores 46900, so the next time-up is scheduled 46900
        // ms after resume.
        pendingDelay = remainingMillis;

        pauseHandler.removeCallbacks(null);

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(savedPosition); // resume from the saved position
            mediaPlayer.start(); // start the audio
        } else {
            // With no player yet, MusicStarter is posted to the main looper 1 ms later instead of
            // running inline.
            new Handler(Looper.getMainLooper()).postDelayed(new MusicStarter(this), 1L);
        }
        ticker.paused = false;
        // Interrupting cuts short the ticker's 100 ms pause sleep, so counting resumes without
        // waiting for it to end.
        if (ticker.worker != null)
            ticker.worker.interrupt();
        paused = false;
        // Defaults to 0 when nothing was saved, for example on the first resume after onCreate.
        elapsedSeconds = prefs.getInt("time", 0);

        // pendingDelay is 0 until the first onPause, so the first resume uses the initial 67000
        // ms.
        if (pendingDelay != 0) {
            remainingMillis = pendingDelay;
        }
        pendingTask = new TimeUpTask(this);
        // The delay counts from now, so the time-up lands when the remaining countdown would have
        // run out.
        resumeHandler.postDelayed(pendingTask, remainingMillis);
        if (pendingDelay != 0) {
            remainingMillis = pendingDelay;
        }

    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int soundId;
        int index;
        int resource;
        // Any view that is not right, left or up is treated as the down button, so index always
        // stays within 0..3.
        if (view.getId() == R.id.buttonRight) {
            soundId = R.raw.sword2_right;
            index = 0;
            resource = R.drawable.fall_right;
        } else if (view.getId() == R.id.buttonLeft) {
            soundId = R.raw.sword2_left;
            index = 1;
            resource = R.drawable.fall_left;
        } else if (view.getId() == R.id.buttonUp) {
            soundId = R.raw.sword2_up;
            index = 2;
            resource = R.drawable.fall_up;
        } else {
            soundId = R.raw.sword2_down;
            index = 3;
            resource = R.drawable.fall_down;
        }

        // The masked action covers both the first finger and extra fingers, so multi-finger
        // presses take the same paths.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Recorded before the animating check, so a press made during an animation still
                // has to be lifted before the idle state returns.
                pressedButtons.add(view.getId());
                // Only the first press after all buttons are released scores, plays sounds and
                // fades the combo text.
                if (!animating) {
                    // Plays the loaded sword clip in addition to the SoundPool clip chosen by
                    // index below.
                    SoundLoader.load(activity, soundId).onLoaded(new SwordSoundCallback(this));

                    // Get the audio manager instance
                    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

                    // Get the current stream volume
                    int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                    // Get the maximum stream volume
                    int maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                    // Calculate the volume level
                    float volumeLevel = (float) streamVolume / maxStreamVolume;

                    // Play the sound
                    soundPool.play(soundIds[index], volumeLevel, volumeLevel, 1, 0, 1.0f);


                    // Shows the pressed image on the touched button and resets the other three, so
                    // at most one button looks pressed.
                    if (resource == R.drawable.fall_right) {
                        views.buttonRight.setImageResource(R.drawable.right_clicked);
                        views.buttonLeft.setImageResource(R.drawable.fall_left);
                        views.buttonUp.setImageResource(R.drawable.fall_up);
                        views.buttonDown.setImageResource(R.drawable.fall_down);

                    } else if (resource == R.drawable.fall_left) {
                        views.buttonRight.setImageResource(R.drawable.fall_right);
                        views.buttonLeft.setImageResource(R.drawable.left_clicked);
                        views.buttonUp.setImageResource(R.drawable.fall_up);
                        views.buttonDown.setImageResource(R.drawable.fall_down);
                    } else if (resource == R.drawable.fall_up) {
                        views.buttonRight.setImageResource(R.drawable.fall_right);
                        views.buttonLeft.setImageResource(R.drawable.fall_left);
                        views.buttonUp.setImageResource(R.drawable.up_clicked);
                        views.buttonDown.setImageResource(R.drawable.fall_down);
                    } else {
                        views.buttonRight.setImageResource(R.drawable.fall_right);
                        views.buttonLeft.setImageResource(R.drawable.fall_left);
                        views.buttonUp.setImageResource(R.drawable.fall_up);
                        views.buttonDown.setImageResource(R.drawable.down_clicked);
                    }
                    // Define an array of scores
                    int[] scores = {1, 5, 7, 3};
                    // Generate a random index between 0 and scores.length-1
                    int randomIndex = RandomUtil.nextInt(scores.length);
                    // Get the random score at the generated index
                    int randomScore = scores[randomIndex];
                    // Adds one of 1, 5, 7 or 3 at random, so each scoring press raises the score
                    // by 1 to 7.
                    score+=randomScore;
                    views.tvScore1.setText(String.valueOf(score));
                    // Changes the label only when the new total divides by one of these numbers;
                    // for example 10 plus 3 gives 13, which matches, while 10 plus 1 gives 11,
                    // which does not.
                    if(score%35==0|| score%13==0|| score%95==0|| score%21==0|| score%12==0) {
                        // Define a list of options
                        String[] options = {"Excellent(99%)", "Perfect(100%)", "Amazing(97%)", "Godlike(100%)"};
                        // Generate a random index
                        int randomOptionIndex = RandomUtil.nextInt(options.length);
                        // Get the random option
                        String randomOption = options[randomOptionIndex];
                        ratingLabel.setText(randomOption);

                    }
                    // Made visible before the 500 ms fade from full to zero opacity starts;
                    // ComboFadeListener receives the animation callbacks.
                    comboText.setVisibility(View.VISIBLE);

                    AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                    fadeOut.setDuration(500);
                    fadeOut.setAnimationListener(new ComboFadeListener(this));
                    comboText.startAnimation(fadeOut);
                    // Set last, so later presses skip everything above until every button is
                    // lifted.
                    animating = true;
                }
                // Counts every down event, including those made during an animation, and shows the
                // count in the conter view.
                tapCount++;
                views.conter.setText(String.valueOf(tapCount));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
                // Removing an id that is not in the set changes nothing, so a lift on one button
                // does not clear another still held.
                pressedButtons.remove(view.getId());
                // Only when no button is held does the screen return to idle: the idle clip, the
                // normal images and animating cleared.
                if (pressedButtons.isEmpty()) {
                    playIdleSound();
                    views.buttonRight.setImageResource(R.drawable.fall_right);
                    views.buttonLeft.setImageResource(R.drawable.fall_left);
                    views.buttonUp.setImageResource(R.drawable.fall_up);
                    views.buttonDown.setImageResource(R.drawable.fall_down);
                    animating = false;
                }
                break;
            }
        }
        // Consuming every event keeps this view receiving the rest of the gesture, including the
        // up and cancel actions.
        return true;
    }

    /**
     * Countdown worker. While unpaused, every 670 ms it adds one second and takes 670 ms off
     * remainingMillis, up to 100 seconds, and posts UI work to the main thread. It ends once
     * onDestroy clears worker.
     */
    public final class CountdownTicker implements Runnable {
        /**
         * The outer loop runs while this is non-null; onDestroy sets it to null to end the thread.
         */
        public volatile Thread worker;
        /**
         * Toggled by onPause and onResume; while true the outer loop only sleeps in 100 ms steps.
         */
        public volatile boolean paused = false;

        @Override
        public final void run() {
            // Checked once per outer pass, so after onDestroy the thread ends once its current
            // inner loop or sleep finishes.
            while (worker != null) {
                // This is the ticker's own flag; the inner loop below checks the activity's paused
                // flag instead, and onPause sets both.
                if (paused) {
                    try {
                        Thread.sleep(100); // wait for a short time before checking again
                    } catch (InterruptedException ignored) {
                    }
                } else {
                    // Advance the timer and update the UI
                    while (elapsedSeconds < 100 && !GamePlayActivity.this.paused) {
                        // Increments run on this worker thread, while onPause and onResume read
                        // and write the same fields on the main thread.
                        elapsedSeconds++;
                        // Keeps remainingMillis in step with the ticks: after n ticks it is 67000
                        // minus 670 times n, so it reaches 0 at 100 ticks.
                        remainingMillis-=670;
                        // Posting through uiHandler runs TickUpdater on the main thread, the one
                        // the activity created that handler on.
                        uiHandler.post(new TickUpdater(GamePlayActivity.this));
                        try {
                            // An interrupt from onResume during this sleep is caught and printed,
                            // and the loop goes straight on to its next check.
                            Thread.sleep(670);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }

    }

}
