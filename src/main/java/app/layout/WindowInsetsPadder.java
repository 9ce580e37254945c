/*
 * Serves two uses through shared fields. Built from XML, it reads a State tag's ids into
 * heightOffset and topPadding; when the second id names a layout, it keeps a ConstraintSet cloned
 * from that layout in owner. Built with a picker and a view, it acts as an insets listener. On
 * each inset pass it sets the view's height and top padding to the stored base values plus the
 * current top inset.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Either a layout state read from XML, or an insets listener that adds the system-bar inset
 * to a view's height and top padding.
 */
public final class WindowInsetsPadder implements OnApplyWindowInsetsListener {


    public int heightOffset;
    public int topPadding;
    public Object owner;
    public Object targets;

    public WindowInsetsPadder(Context context, XmlPullParser parser) {

        this.targets = new ArrayList<>();
        // -1 stays here when the tag has no second attribute.
        this.topPadding = -1;
        TypedArray styledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), androidx.constraintlayout.widget.R.styleable.State);
        int count = styledAttributes.getIndexCount();

        for (int i = 0; i < count; i++) {

            int index = styledAttributes.getIndex(i);
            if (index == 0) {

                this.heightOffset = styledAttributes.getResourceId(index, this.heightOffset);

            } else if (index == 1) {

                this.topPadding = styledAttributes.getResourceId(index, this.topPadding);
                // Both lookups throw Resources.NotFoundException if the id is not a known
                // resource.
                String resourceTypeName = context.getResources().getResourceTypeName(this.topPadding);
                context.getResources().getResourceName(this.topPadding);

                // Only a layout resource is inflated and cloned into a ConstraintSet, which
                // is held in owner.
                if ("layout".equals(resourceTypeName)) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    this.owner = constraintSet;
                    constraintSet.clone((ConstraintLayout) LayoutInflater.from(context).inflate(this.topPadding, null));
                }
            }
        }

        styledAttributes.recycle();
    }

    public WindowInsetsPadder(MaterialDatePicker picker, int heightOffset, View view, int topPadding) {
        this.owner = picker;
        this.heightOffset = heightOffset;
        this.targets = view;
        this.topPadding = topPadding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

        // Only the top edge of the mask-7 insets is used. targets must be a View here, which only
        // the four-argument constructor provides.
        int inset = insets.getInsets(7).top;

        // A negative heightOffset keeps the view's height as it is. Otherwise, with heightOffset
        // 56 and an inset of 24, the height becomes 80, and setLayoutParams is called again so the
        // changed height is applied.
        if (this.heightOffset >= 0) {

            ((View) targets).getLayoutParams().height = this.heightOffset + inset;
            ((View) targets).setLayoutParams(((View) targets).getLayoutParams());
        }
        ((View) targets).setPadding(((View) targets).getPaddingLeft(), this.topPadding + inset, ((View) targets).getPaddingRight(), ((View) targets).getPaddingBottom());
        // The insets are returned as received, without consuming any.
        return insets;
    }

}
