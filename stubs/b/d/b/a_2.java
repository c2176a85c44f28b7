// Stand-in for the support library's drawable loader (shrunk name): the Drawable of a resource id.
package b.d.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    public static Drawable a(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
