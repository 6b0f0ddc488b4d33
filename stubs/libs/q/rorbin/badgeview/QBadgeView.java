/*
 * Replacement for the rorbin QBadgeView, written from the app's callers (NotesInfoActivity): a
 * small red label with white text drawn over a corner of the target view. It sits in the overlay
 * of the target's parent, so the target keeps its place, id and listeners in the layout.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {
    private View mTarget;
    private int mGravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE53935);
        background.setCornerRadius(8 * density);
        setBackground(background);
        setVisibility(GONE);
    }

    public Badge bindTarget(View target) {
        mTarget = target;
        // View overlays came with API 18; below it the badge is not shown.
        if (Build.VERSION.SDK_INT >= 18 && target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).getOverlay().add(this);
        }
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place();
            }
        });
        place();
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        setText(text);
        setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        place();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity is taken here, while the library's QBadgeView throws IllegalStateException
        // for gravities outside its supported set.
        mGravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge hide(boolean animate) {
        // The animate flag is ignored; the library's hide plays a dismiss animation when it is
        // true.
        setVisibility(GONE);
        return this;
    }

    /** Overlay views are not laid out by their host, so the badge lays itself out on the target. */
    private void place() {
        if (mTarget == null) {
            return;
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        Rect bounds = new Rect(mTarget.getLeft(), mTarget.getTop(), mTarget.getRight(), mTarget.getBottom());
        Rect out = new Rect();
        Gravity.apply(mGravity, getMeasuredWidth(), getMeasuredHeight(), bounds, out);
        layout(out.left, out.top, out.right, out.bottom);
    }
}
