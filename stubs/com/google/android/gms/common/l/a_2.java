// Stand-in for the Play services availability helper (shrunk name): no Play services run here, nothing to set up.
package com.google.android.gms.common.l;

import android.content.Context;

public class a_2 {
    public static void a(Context context) {
    }
}
