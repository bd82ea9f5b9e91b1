/*
 * Its one method throws instead of returning a ColorDrawable.
 */
package Jokes.hindi.jokes;

import android.graphics.drawable.ColorDrawable;

public class ColorDrawableHolder {
    public ColorDrawable getPlaceholderColor() {
        throw null;
    }
}
