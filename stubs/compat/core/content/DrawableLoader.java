// Stand-in for the support library's drawable loader: the Drawable of a resource id.
package compat.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableLoader {
    public static Drawable load(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
