// Stand-in for the ad SDK's banner view: a plain placeholder view, since there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.c.b.a.a.c_2;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the banner: with no ad network the placeholder stays blank. */
    public void a(c_2 request) {
    }
}
