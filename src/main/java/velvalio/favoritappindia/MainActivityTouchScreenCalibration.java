/*
 * Runs a six-step touchscreen check on one test pad: single tap, double tap, long press, swipe,
 * pinch and zoom, each accepted only while currentStep matches it. An accepted gesture leaves a
 * coordinate pair in touchX and touchY and starts a CalibrationTask. That task publishes a
 * shrinking series of points for about six seconds and shows an accuracy figure. Its onPostExecute
 * then saves the step as done in preferences, reveals its result row, switches the hint animation
 * and texts, and advances currentStep. A GestureDetector supplies gestures until the swipe step
 * ends; after that the pad feeds a ScaleGestureDetector, and a dialog closes the run after zoom.
 */
package velvalio.favoritappindia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

public class MainActivityTouchScreenCalibration extends AppCompatActivity implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnClickListener {
    LinearLayout singleTapContainer, doubleTapContainer, longPressContainer, swipeContainer, pinchContainer, zoomContainer, waitContainer, testPadContainer;
    GestureDetector gestureDetector;
    SharedPreferences prefs;
    ScaleGestureDetector scaleDetector;
    TextView instrName, instrLabel;

    /**
     * Each flag is set the first time its gesture is accepted and is never cleared, so a step
     * cannot start a second task.
     */
    public boolean singleTapDone, doubleTapDone, longTapDone, swipeDone, pinchDone, zoomDone;
    /**
     * Values read by CalibrationTask; for pinch and zoom they hold the start and end finger spans
     * instead of a position.
     */
    int touchX, touchY;
    public TextView coordinatesText, accuracyText;
    public boolean showAccuracy = false;
    public LottieAnimationView singleTapAnimation, doubleTapAnimation, longTapAnimation, swipeAnimation, zoomInAnimation,
            zoomOutAnimation;
    TextView singleTapResult, doubleTapResult, longTapResult, swipeResult, pinchResult, zoomResult;

    /**
     * Index of the expected gesture: 0 single tap, 1 double tap, 2 long press, 3 swipe, 4 pinch, 5
     * zoom. Only onPostExecute advances it, and it returns to 0 after step 5.
     */
    int currentStep = 0;

    /**
     * The OK listener does nothing, and with cancelling disabled that button is the only way to
     * close the dialog.
     */
    public void showCalibratedDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Your device touchscreen has been calibrated. ");
        alert.setCancelable(false);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alert.create().show();
    }

    /**
     * Truncates the float position to whole pixels; the gesture callbacks call it before starting
     * a task so the task sees this touch.
     */
    public void recordTouch(MotionEvent event) {
        touchX = (int) event.getX();
        touchY = (int) event.getY();

    }

    public void bindViews() {
        // Passing the activity as listener routes every gesture callback below through its step
        // checks; pinch and zoom go to ScaleListener instead.
        gestureDetector = new GestureDetector(this, this);
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener(this));
        gestureDetector.setOnDoubleTapListener(this);
        gestureDetector.setIsLongpressEnabled(true);
        instrName = findViewById(R.id.instr_name);
        instrLabel = findViewById(R.id.instr_label);
        coordinatesText = findViewById(R.id.coOrdinates);
        accuracyText = findViewById(R.id.accuracy);
        waitContainer = findViewById(R.id.waitText);
        testPadContainer = findViewById(R.id.testPadContainer);
        singleTapContainer = findViewById(R.id.singleTapContainer);
        doubleTapContainer = findViewById(R.id.doubleTapContainer);
        longPressContainer = findViewById(R.id.longPressContainer);
        swipeContainer = findViewById(R.id.swipeContainer);
        pinchContainer = findViewById(R.id.pinchContainer);
        zoomContainer = findViewById(R.id.zoomContainer);
    }


    /**
     * Also assigns prefs, which onCreate and onPostExecute use later, so it must run before
     * either; it reads the containers, so it must follow bindViews. getPreferences keeps the file
     * private to this activity.
     */
    public void restoreContainerVisibility() {
        prefs = getPreferences(Context.MODE_PRIVATE);

        if (prefs.getBoolean("single", false))
            singleTapContainer.setVisibility(View.VISIBLE);

        if (prefs.getBoolean("double", false))
            doubleTapContainer.setVisibility(View.VISIBLE);

        if (prefs.getBoolean("long", false))
            longPressContainer.setVisibility(View.VISIBLE);

        if (prefs.getBoolean("swipe", false))
            swipeContainer.setVisibility(View.VISIBLE);

        if (prefs.getBoolean("pinch", false))
            pinchContainer.setVisibility(View.VISIBLE);

        if (prefs.getBoolean("zoom", false))
            zoomContainer.setVisibility(View.VISIBLE);

    }


    @Override
    public void onClick(View v) {
        // Only step 0 is handled here. No recordTouch call is made on this path, so the task uses
        // the coordinates onSingleTapUp stored.
        if (v.getId() == R.id.testPadContainer) {
            switch (currentStep) {
                case 0:
                    if (!singleTapDone) {
                        singleTapDone = true;
                        new CalibrationTask().execute();
                    }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calibration_activity_main1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.bluecolor));
        }


        bindViews();
        // Rows saved as done are shown here, but the keys are removed and all rows hidden below,
        // so each launch starts from the first step.
        restoreContainerVisibility();

        // Animation Views
        singleTapAnimation = findViewById(R.id.singleTapAnimation);
        doubleTapAnimation = findViewById(R.id.doubleTapAnimation);
        longTapAnimation = findViewById(R.id.longTapAnimation);
        swipeAnimation = findViewById(R.id.swipeAnimation);
        zoomInAnimation = findViewById(R.id.zoomInAnimation);
        zoomOutAnimation = findViewById(R.id.zoomOutAnimation);

        singleTapResult = findViewById(R.id.txtSingleTapResult);
        doubleTapResult = findViewById(R.id.txtDoubleTapResult);
        longTapResult = findViewById(R.id.txtLongTapResult);
        swipeResult = findViewById(R.id.txtSwipeResult);
        pinchResult = findViewById(R.id.txtPinchResult);
        zoomResult = findViewById(R.id.txtZoomResult);

        // Only the single-tap hint is visible at the start, matching currentStep 0.
        singleTapAnimation.setVisibility(View.VISIBLE);
        doubleTapAnimation.setVisibility(View.GONE);
        longTapAnimation.setVisibility(View.GONE);
        swipeAnimation.setVisibility(View.GONE);
        zoomInAnimation.setVisibility(View.GONE);
        zoomOutAnimation.setVisibility(View.GONE);

        // With all six keys removed, a later restoreContainerVisibility shows nothing until steps
        // are passed again.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("single");
        editor.remove("double");
        editor.remove("long");
        editor.remove("swipe");
        editor.remove("pinch");
        editor.remove("zoom").apply();

        singleTapContainer.setVisibility(View.INVISIBLE);
        doubleTapContainer.setVisibility(View.INVISIBLE);
        longPressContainer.setVisibility(View.INVISIBLE);
        swipeContainer.setVisibility(View.INVISIBLE);
        pinchContainer.setVisibility(View.INVISIBLE);
        zoomContainer.setVisibility(View.INVISIBLE);

        // The click listener drives step 0, while the touch listener forwards events to the
        // gesture detector for steps 1 to 3.
        testPadContainer.setOnClickListener(this);

        testPadContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The detector's result is returned to the view; when it is false, the view's own
                // touch handling runs and can still deliver the click.
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // Accepted only during step 1 and only once, because doubleTapDone stays true afterwards.
        switch (currentStep) {
            case 1:
                if (!doubleTapDone) {
                    doubleTapDone = true;
                    recordTouch(motionEvent);
                    new CalibrationTask().execute();
                }
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return true;
    }


    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

        // Only the first fling during step 3 counts; the coordinates are those of the down event
        // where the swipe began.
        switch (currentStep) {
            case 3:
                if (!swipeDone) {
                    swipeDone = true;
                    recordTouch(motionEvent);
                    new CalibrationTask().execute();
                }
        }

        return true;
    }


    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // Fires because long press was enabled in bindViews; accepted once, during step 2.
        switch (currentStep) {
            case 2:
                if (!longTapDone) {
                    longTapDone = true;
                    recordTouch(motionEvent);
                    new CalibrationTask().execute();
                }
        }

    }


    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }


    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Records every single tap regardless of step; returning false leaves the event unhandled.
        recordTouch(motionEvent);
        return false;
    }

    /**
     * One instance runs per accepted gesture and reads touchX and touchY, so they must be set
     * before execute is called.
     */
    private class CalibrationTask extends AsyncTask<Void, Integer, Void> {

        int gap, pointX, pointY;


        @Override
        public Void doInBackground(Void... params) {

            // For a touch at (203, 122), xMul 50 and yMul 30 give (203,122), (153,92), (103,62),
            // (53,32) and finally (3,2). The last point is each value's remainder after division
            // by four.
            int x = Math.abs(touchX);
            int y = Math.abs(touchY);
            int xMul = x / 4;
            int yMul = y / 4;
            // Four plain updates one second apart, then a final update carrying the gap and a
            // two-second pause, so a step lasts about six seconds.
            for (int i = 0; i < 5; i++) {
                if (i == 4) {
                    try {
                        // Set before the final publish so that onProgressUpdate shows the result
                        // row. onPreExecute sets it back to false for the next step.
                        showAccuracy = true;
                        pointX = x - (i * xMul);
                        pointY = y - (i * yMul);
                        // Both remainders lie in 0..3, so the gap is at most 3 and the shown
                        // accuracy, 100 minus the gap, lies between 97 and 100. In the example
                        // above the gap is 1, giving 99 %.
                        gap = Math.abs(pointX - pointY);
                        publishProgress(pointX, pointY, gap);
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return null;
                    }
                } else {
                    pointX = x - (i * xMul);
                    pointY = y - (i * yMul);
                    publishProgress(pointX, pointY);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt during the first four pauses is only logged and the loop
                        // goes on; one during the final pause returns at once.
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Every branch writes its key through this one editor, which is applied once at the
            // end.
            SharedPreferences.Editor editor = prefs.edit();
            // currentStep still names the finished step here, so each branch records that step and
            // sets up the next one's animation, texts and counter.
            switch (currentStep) {
                case 0:
                    editor.putBoolean("single", true);
                    singleTapContainer.setVisibility(View.VISIBLE);
                    singleTapAnimation.setVisibility(View.GONE);
                    doubleTapAnimation.setVisibility(View.VISIBLE);
                    longTapAnimation.setVisibility(View.GONE);
                    swipeAnimation.setVisibility(View.GONE);
                    zoomInAnimation.setVisibility(View.GONE);
                    zoomOutAnimation.setVisibility(View.GONE);
                    instrName.setText(getString(R.string.double_tap));
                    instrLabel.setText(getString(R.string.tap_twice));
                    currentStep = currentStep + 1;
                    break;
                case 1:
                    editor.putBoolean("double", true);
                    doubleTapContainer.setVisibility(View.VISIBLE);
                    singleTapAnimation.setVisibility(View.GONE);
                    doubleTapAnimation.setVisibility(View.GONE);
                    longTapAnimation.setVisibility(View.VISIBLE);
                    swipeAnimation.setVisibility(View.GONE);
                    zoomInAnimation.setVisibility(View.GONE);
                    zoomOutAnimation.setVisibility(View.GONE);
                    currentStep = currentStep + 1;
                    instrLabel.setText(getString(R.string.press_and_hold));
                    instrName.setText(getString(R.string.longpress));
                    break;
                case 2:
                    editor.putBoolean("long", true);
                    longPressContainer.setVisibility(View.VISIBLE);
                    currentStep = currentStep + 1;
                    instrLabel.setText(getString(R.string.swipe_left));
                    instrName.setText(getString(R.string.swipe));
                    singleTapAnimation.setVisibility(View.GONE);
                    doubleTapAnimation.setVisibility(View.GONE);
                    longTapAnimation.setVisibility(View.GONE);
                    swipeAnimation.setVisibility(View.VISIBLE);
                    zoomInAnimation.setVisibility(View.GONE);
                    zoomOutAnimation.setVisibility(View.GONE);
                    break;
                case 3:
                    currentStep = currentStep + 1;
                    swipeContainer.setVisibility(View.VISIBLE);
                    editor.putBoolean("swipe", true);
                    singleTapAnimation.setVisibility(View.GONE);
                    doubleTapAnimation.setVisibility(View.GONE);
                    longTapAnimation.setVisibility(View.GONE);
                    swipeAnimation.setVisibility(View.GONE);
                    zoomInAnimation.setVisibility(View.VISIBLE);
                    zoomOutAnimation.setVisibility(View.GONE);
                    instrLabel.setText(getString(R.string.bring_two_fingers));
                    instrName.setText(getString(R.string.pinch_text));
                    // From here on the pad feeds only the scale detector, so gesture callbacks
                    // stop and ScaleListener.onScaleEnd judges pinch and zoom.
                    testPadContainer.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return scaleDetector.onTouchEvent(motionEvent);
                        }
                    });
                    break;
                case 4:
                    currentStep = currentStep + 1;
                    pinchContainer.setVisibility(View.VISIBLE);
                    editor.putBoolean("pinch", true);
                    singleTapAnimation.setVisibility(View.GONE);
                    doubleTapAnimation.setVisibility(View.GONE);
                    longTapAnimation.setVisibility(View.GONE);
                    swipeAnimation.setVisibility(View.GONE);
                    zoomInAnimation.setVisibility(View.GONE);
                    zoomOutAnimation.setVisibility(View.VISIBLE);
                    instrLabel.setText(getString(R.string.take_2_fingers));
                    instrName.setText(getString(R.string.zoom));

                    break;
                // Final step: resets the counter and removes the click listener, so taps no longer
                // start step 0. The single-tap texts set next replace the done texts set just
                // before them.
                case 5:
                    editor.putBoolean("zoom", true);
                    zoomContainer.setVisibility(View.VISIBLE);
                    instrLabel.setText(getString(R.string.done));
                    instrName.setText(getString(R.string.done));
                    currentStep = 0;
                    testPadContainer.setOnClickListener(null);
                    instrName.setText(getString(R.string.single_tap));
                    instrLabel.setText(getString(R.string.tap_once));

                    showCalibratedDialog();

                    break;
            }
            editor.apply();
            // Hides the wait indicator that onPreExecute showed.
            waitContainer.setVisibility(View.GONE);

        }


        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // showAccuracy is set only before the final publish, which is also the only one
            // carrying three values, so each step writes its result row once.
            if (showAccuracy) {
                if (values.length > 2) {
                    accuracyText.setText(getString(R.string.accuracy) + (100 - values[2]) + " %");

                    // currentStep advances only in onPostExecute, so here it still names the step
                    // under test and picks the result row.
                    if (currentStep == 0) {
                        singleTapResult.setText("Tap Pass" + " - " + (100 - values[2]) + " " + "%");
                    } else if (currentStep == 1) {
                        doubleTapResult.setText("Tap Pass" + " - " + (100 - values[2]) + " " + "%");
                    } else if (currentStep == 2) {
                        longTapResult.setText("Tap Pass" + " - " + (100 - values[2]) + " " + "%");
                    } else if (currentStep == 3) {
                        swipeResult.setText("Tap Pass" + " - " + (100 - values[2]) + " " + "%");
                    } else if (currentStep == 4) {
                        pinchResult.setText("Tap Pass" + " - " + (100 - values[2]) + " " + "%");
                    } else if (currentStep == 5) {
                        zoomResult.setText("Tap Pass" + " - " + (100 - values[2]) + " " + "%");
                    }

                }
                accuracyText.setVisibility(View.VISIBLE);
            }
            // Every update, including the final one, shows the current point as x,y.
            coordinatesText.setText(values[0] + "," + values[1]);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            waitContainer.setVisibility(View.VISIBLE);
            showAccuracy = false;
            accuracyText.setVisibility(View.INVISIBLE);

        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Finger span when the scale gesture began, compared with the span at its end.
         */
        public float startSpan;


        /**
         * The context argument is not stored.
         */
        public ScaleListener(Context context) {

        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            startSpan = detector.getCurrentSpan();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

            // A pinch (step 4) needs the span to end smaller than it began, and a zoom (step 5)
            // larger; a gesture the wrong way is ignored and the step stays open.
            switch (currentStep) {
                case 4:
                    if (!pinchDone) {
                        if (detector.getCurrentSpan() < startSpan) {
                            pinchDone = true;
                            // Spans go into touchX and touchY so CalibrationTask treats them like
                            // a position; a pinch from 410 to 205 pixels leaves remainders 2 and
                            // 1, giving 99 %.
                            touchX = (int) startSpan;
                            touchY = (int) detector.getCurrentSpan();
                            new CalibrationTask().execute();
                        }
                    }
                    break;
                case 5:
                    if (!zoomDone) {
                        if (detector.getCurrentSpan() > startSpan) {
                            zoomDone = true;
                            touchX = (int) startSpan;
                            touchY = (int) detector.getCurrentSpan();
                            new CalibrationTask().execute();
                        }
                    }
                    break;
            }
        }
    }
}
