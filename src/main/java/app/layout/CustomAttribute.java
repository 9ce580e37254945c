/*
 * Holds one custom attribute value read from a layout tag, storing it in whichever typed field the
 * type code selects. readAttributes walks the styled attributes of the parser's current tag and
 * keeps a name plus the last value it sees, each value with its own type code. It then puts a new
 * CustomAttribute into the caller's map under that name. Both constructors pass the value through
 * setValue, which lets AttributeTypeResolver.ordinal pick the field to fill.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import util.AttributeTypeResolver;

/**
 * Typed value of a custom attribute read from layout XML.
 */
public final class CustomAttribute {
    /**
     * Set only by the four-argument constructor; the copying constructor leaves it at false.
     */
    public boolean mIsInterpolated = false;
    public int mType;


    public int intValue;
    public float floatValue;
    public int integerValue;
    public String stringValue;
    public boolean booleanValue;

    public CustomAttribute(String name, int mType, Object value, boolean isInterpolated) {
        this.mType = mType;
        this.mIsInterpolated = isInterpolated;
        setValue(value);
    }

    /**
     * Writes one field, chosen by the case AttributeTypeResolver.ordinal gives for mType, and
     * leaves the others as they were. The value must be the boxed type that case casts to, or a
     * ClassCastException is thrown. A null value throws NullPointerException in every unboxing
     * case, and a case outside those listed stores nothing.
     */
    public final void setValue(Object value) {
        switch (AttributeTypeResolver.ordinal(mType)) {
            case 0:
            case 7:
                this.intValue = ((Integer) value).intValue();
                return;
            case 1:
            case 6:
                this.floatValue = ((Float) value).floatValue();
                return;
            case 2:
            case 3:
                this.integerValue = ((Integer) value).intValue();
                return;
            case 4:
                this.stringValue = (String) value;
                return;
            case 5:
                this.booleanValue = ((Boolean) value).booleanValue();
                return;
            default:
                return;
        }
    }

    /**
     * Copies only the type code from source, so the new value is stored through the same case as
     * source's value.
     */
    public CustomAttribute(CustomAttribute source, Object value) {
        this.mType = source.mType;
        setValue(value);
    }

    /**
     * Reads one custom attribute from the parser and puts it into the map under its name.
     *
     * @param context    context used to resolve the styled attributes
     * @param parser     parser positioned on the attribute tag
     * @param values     map that receives the attribute
     */
    public static void readAttributes(Context context, XmlPullParser parser, HashMap<String, CustomAttribute> values) {

        String name = null;
        TypedArray styledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), androidx.constraintlayout.widget.R.styleable.CustomAttribute);
        int count = styledAttributes.getIndexCount();
        int type = 0;

        Object value = null;
        boolean isInterpolated = false;

        // Each value attribute overwrites both value and type, so when a tag sets several, the
        // last one read wins.
        for (int i = 0; i < count; i++) {
            int index = styledAttributes.getIndex(i);
            if (index == 0) {
                name = styledAttributes.getString(index);
                if (name != null
                    && name.length() > 0) {
                    // Only the first letter is capitalised, so a name of alpha is stored as Alpha.
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (index == 10) {
                // This name is kept as written, without capitalising, and it marks the attribute
                // as interpolated.
                name = styledAttributes.getString(index);
                isInterpolated = true;
            } else if (index == 1) {
                value = styledAttributes.getBoolean(index, false);
                type = 6;
            } else {

                if (index == 3) {
                    value = styledAttributes.getColor(index, 0);
                    type = 3;
                } else if (index == 2) {
                    value = styledAttributes.getColor(index, 0);
                    type = 4;
                } else {

                    if (index == 7) {
                        // The dimension comes back in pixels and is then scaled again as dip units
                        // (TypedValue unit 1). With density 2, a 10px dimension becomes 20.
                        value = TypedValue.applyDimension(1, styledAttributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics());
                        type = 7;
                    } else if (index == 4) {
                        value = styledAttributes.getDimension(index, 0.0f);
                        type = 7;
                    } else if (index == 5) {
                        value = styledAttributes.getFloat(index, Float.NaN);
                        type = 2;
                    } else if (index == 6) {
                        value = styledAttributes.getInteger(index, -1);
                        type = 1;
                    } else if (index == 9) {
                        value = styledAttributes.getString(index);
                        type = 5;
                    } else if (index == 8) {
                        int res = styledAttributes.getResourceId(index, -1);
                        // If the attribute holds no resource reference, its plain integer is used
                        // instead; if both are missing, the value stays -1.
                        if (res == -1) {
                            res = styledAttributes.getInt(index, -1);
                        }
                        type = 8;

                        value = res;
                    }
                }
            }
        }


        // Nothing is stored unless both a name and a value were found, and an existing entry with
        // the same name is replaced.
        if (name != null
            && value != null) {
            values.put(name, new CustomAttribute(name, type, value, isInterpolated));
        }
        styledAttributes.recycle();
    }
}
