/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks, each with the
 * child view and its position. Every event reaches the GestureDetector through
 * onInterceptTouchEvent; the detector returns true only on a single tap up, which is reported as a
 * click. Long presses are detected on the detector's own timer and reported from onLongPress with
 * the child under the press point. The listener never intercepts, so scrolling and the rows' own
 * touch handling carry on as usual.
 */
package Jokes.hindi.jokes;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    private ItemClickListener listener;

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {

        this.listener = listener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent event) {

                // Returning true here is what makes onTouchEvent report the tap that
                // onInterceptTouchEvent turns into a click.
                return true;

            }

            @Override
            public void onLongPress(MotionEvent event) {

                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());

                // Pressing on empty space between rows finds no child and reports nothing.
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.getChildPosition(child));

                }

            }

        });

    }

    /**
     * Set in the constructor, so it exists before any touch event arrives.
     */
    private GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        View child = rv.findChildViewUnder(e.getX(), e.getY());

        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildPosition(child));

        }

        // Returning false leaves the gesture with the RecyclerView and its children.
        return false;
    }

    /**
     * Empty, since this listener never intercepts and so never receives the rest of a gesture.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface ItemClickListener {

        void onItemClick(View v, final int position);

        void onItemLongClick(View v, int position);

    }

}
