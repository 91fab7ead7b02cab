// Stand-in for androidx RecyclerView, holding only i(): the label it puts into its error messages
// (the view and its context; this stand-in has no adapter or layout manager).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class RecyclerView extends View {
    public RecyclerView(Context context) {
        super(context);
    }

    public String i() {
        return " " + super.toString() + ", context:" + getContext();
    }
}
