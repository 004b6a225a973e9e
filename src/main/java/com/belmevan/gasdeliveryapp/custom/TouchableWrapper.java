package com.belmevan.gasdeliveryapp.custom;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame layout that only observes touches passing to its children. It tells the hosting context
 * when a press lasted longer than SCROLL_TIME.
 */
public class TouchableWrapper extends FrameLayout {

    /**
     * The context must implement UpdateMapAfterUserInterection, or construction fails with a
     * ClassCastException naming the context.
     */
    public TouchableWrapper(Context context) {
        super(context);
        try {
            updateMapAfterUserInterection = (UpdateMapAfterUserInterection) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement UpdateMapAfterUserInterection");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouched = SystemClock.uptimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long now = SystemClock.uptimeMillis();
                // Measured from ACTION_DOWN to ACTION_UP. A press from 1000 ms to 1350 ms (350 >
                // 300) fires the callback; a 200 ms tap does not.
                if (now - lastTouched > SCROLL_TIME) {
                    updateMapAfterUserInterection.onUpdateMapAfterUserInterection();
                }
                break;
        }
        // The event always continues to the children, whether or not the callback fired.
        return super.dispatchTouchEvent(event);
    }

    // Map Activity must implement this interface
    public interface UpdateMapAfterUserInterection {
        void onUpdateMapAfterUserInterection();
    }

    private UpdateMapAfterUserInterection updateMapAfterUserInterection;
    // How long has to pass between the first finger down and the last finger up so that the map will be updated
    private static final long SCROLL_TIME = 300L;// 300 Milliseconds

    private long lastTouched = 0;

}
