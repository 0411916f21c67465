/* Stand-in for AndEngine (no rendering, no OpenGL): reads the two pointers of a touch and reports a
 * pinch: started when the second finger goes down, then the zoom factor (distance between the
 * fingers now / at the start) on each move, and finished when a finger goes up. */
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class PinchZoomDetector {
	private final IPinchZoomDetectorListener mListener;
	private boolean mZooming;
	private float mStartDistance;
	private float mZoomFactor;

	public PinchZoomDetector(final IPinchZoomDetectorListener pListener) {
		mListener = pListener;
	}

	public void onTouchEvent(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		switch (motionEvent.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			if (!mZooming && motionEvent.getPointerCount() == 2 && distance(motionEvent) > 0) {
				mZooming = true;
				mStartDistance = distance(motionEvent);
				mZoomFactor = 1;
				mListener.onPinchZoomStarted(this, pTouchEvent);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mZooming && motionEvent.getPointerCount() >= 2) {
				mZoomFactor = distance(motionEvent) / mStartDistance;
				mListener.onPinchZoom(this, pTouchEvent, mZoomFactor);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mZooming) {
				mZooming = false;
				mListener.onPinchZoomFinished(this, pTouchEvent, mZoomFactor);
			}
			break;
		}
	}

	private static float distance(final MotionEvent pMotionEvent) {
		return (float) Math.hypot(pMotionEvent.getX(0) - pMotionEvent.getX(1), pMotionEvent.getY(0) - pMotionEvent.getY(1));
	}

	public interface IPinchZoomDetectorListener {
		void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

		void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

		void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
	}
}
