/*
 * Exercises a set of small layout and runtime helpers under Robolectric. Each test builds real
 * Android objects against a LoginActivity and checks the effect of one helper. The CustomAttribute
 * tests feed hand-built attribute sets through readAttributes and through the constructors.
 * WindowInsetsPadder is checked both as a state parsed from XML and as an insets listener. The
 * rest cover a theme config, a parcelable position, an adapter observer, a handler factory, a
 * dialog listener and a back callback, with nothing shared but the activity field, which JUnit
 * builds anew for each test method.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Problema;
import com.cytetix.bjnettelecom.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.layout.CustomAttribute;
import app.layout.WindowInsetsPadder;
import app.ordem.DismissDialogListener;
import app.order.ui.BackPressedCallback;
import app.state.RecyclerRefresh;
import app.state.SavedPosition;
import app.theme.ElevationOverlayConfig;
import app.ui.contrato.ItemAdapter;
import app.ui.thread.MainThreadHandler;

/** Custom attributes, insets padding, and the small Android parts. */
@RunWith(RobolectricTestRunner.class)
public class LayoutAndRuntimePartsTest {
    /**
     * setup() takes the activity through create, start and resume, so its views and theme are
     * ready for the helpers that take a Context.
     */
    private final Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

    /**
     * Every attribute set read below names its target with this id; the value "alpha" is expected
     * back as the map key "Alpha".
     */
    private static final int ATTRIBUTE_NAME = androidx.constraintlayout.widget.R.attr.attributeName;

    /**
     * Builds a set holding the name "alpha" plus one typed value, reads it into a fresh map and
     * returns that map, so each call stands apart from the others.
     */
    private HashMap<String, CustomAttribute> read(int attr, String value) {
        // Robolectric's built attribute set is cast to XmlPullParser, the type readAttributes
        // takes.
        XmlPullParser parser = (XmlPullParser) Robolectric.buildAttributeSet()
                .addAttribute(ATTRIBUTE_NAME, "alpha").addAttribute(attr, value).build();
        HashMap<String, CustomAttribute> values = new HashMap<>();
        CustomAttribute.readAttributes(activity, parser, values);
        return values;
    }

    @Test
    public void customAttributeReadsItsTypedValueUnderTheCapitalisedName() {
        // The string "0.5", read as customFloatValue, is expected in floatValue with type code 2
        // and mIsInterpolated false, unlike the methodName case below.
        CustomAttribute alpha = read(androidx.constraintlayout.widget.R.attr.customFloatValue, "0.5").get("Alpha");
        assertEquals(0.5f, alpha.floatValue, 0f);
        assertEquals(2, alpha.mType);
        assertFalse(alpha.mIsInterpolated);
        assertTrue(read(androidx.constraintlayout.widget.R.attr.customBoolean, "true").get("Alpha").booleanValue);
        // "#112233" carries no alpha, so the colour read is fully opaque: 0xFF112233.
        assertEquals(0xFF112233, read(androidx.constraintlayout.widget.R.attr.customColorValue, "#112233").get("Alpha").integerValue);
        assertEquals(7, read(androidx.constraintlayout.widget.R.attr.customIntegerValue, "7").get("Alpha").intValue);
        assertEquals("oi", read(androidx.constraintlayout.widget.R.attr.customStringValue, "oi").get("Alpha").stringValue);
        // A method name is kept as written and marks the attribute interpolated.
        HashMap<String, CustomAttribute> method = new HashMap<>();
        CustomAttribute.readAttributes(activity, (XmlPullParser) Robolectric.buildAttributeSet()
                .addAttribute(androidx.constraintlayout.widget.R.attr.methodName, "setAlpha")
                .addAttribute(androidx.constraintlayout.widget.R.attr.customFloatValue, "1").build(), method);
        assertTrue(method.get("setAlpha").mIsInterpolated);
        // Without a value nothing is added.
        HashMap<String, CustomAttribute> none = new HashMap<>();
        CustomAttribute.readAttributes(activity, (XmlPullParser) Robolectric.buildAttributeSet()
                .addAttribute(ATTRIBUTE_NAME, "alpha").build(), none);
        assertTrue(none.isEmpty());
    }

    @Test
    public void customAttributeStoresEachTypeInItsField() {
        // Each call passes a type code and a value; the test expects codes 1 and 8 in intValue, 2
        // and 7 in floatValue, 3 and 4 in integerValue, 5 in stringValue and 6 in booleanValue.
        assertEquals(5, new CustomAttribute("a", 1, 5, false).intValue);
        assertEquals(1.5f, new CustomAttribute("a", 2, 1.5f, false).floatValue, 0f);
        assertEquals(9, new CustomAttribute("a", 3, 9, false).integerValue);
        assertEquals(8, new CustomAttribute("a", 4, 8, false).integerValue);
        assertEquals("s", new CustomAttribute("a", 5, "s", false).stringValue);
        assertTrue(new CustomAttribute("a", 6, true, false).booleanValue);
        assertEquals(2f, new CustomAttribute("a", 7, 2f, false).floatValue, 0f);
        assertEquals(R.layout.item_fatura, new CustomAttribute("a", 8, R.layout.item_fatura, false).intValue);
        // The copy keeps the float slot and stores the new 3f in place of 1f, and it is expected
        // to come out not interpolated although the source had true.
        CustomAttribute copy = new CustomAttribute(new CustomAttribute("a", 2, 1f, true), 3f);
        assertEquals(3f, copy.floatValue, 0f);
        assertFalse(copy.mIsInterpolated);
    }

    @Test
    public void stateReadFromXmlClonesItsLayout() {
        // An id plus a constraints reference to a whole layout; the two resource ids are expected
        // back in heightOffset and topPadding.
        XmlPullParser parser = (XmlPullParser) Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.id, "@+id/logo")
                .addAttribute(androidx.constraintlayout.widget.R.attr.constraints, "@layout/activity_login").build();
        WindowInsetsPadder state = new WindowInsetsPadder(activity, parser);
        assertEquals(R.id.logo, state.heightOffset);
        assertEquals(R.layout.activity_login, state.topPadding);
        // owner is expected to be a ConstraintSet filled from activity_login, so it knows the ids
        // of that layout's views; the test asks only for at least four.
        assertTrue(((ConstraintSet) state.owner).getKnownIds().length >= 4);
    }

    @Test
    public void insetsPadTheViewByTheSystemBars() {
        // Only the top system-bar inset is set, 24 px, which keeps the sums below easy to trace.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 0)).build();
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        // The listener returns the very insets it got. With a base of 10 and extra padding 16, the
        // height becomes 10 + 24 = 34 and the top padding 16 + 24 = 40.
        assertSame(insets, new WindowInsetsPadder(null, 10, view, 16).onApplyWindowInsets(view, insets));
        assertEquals(34, view.getLayoutParams().height);
        assertEquals(40, view.getPaddingTop());
        View other = new View(activity);
        other.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        // With -1 the height is expected to stay at the layout's 10, while the top padding is
        // still 0 + 24 = 24.
        new WindowInsetsPadder(null, -1, other, 0).onApplyWindowInsets(other, insets);
        assertEquals(10, other.getLayoutParams().height);
        assertEquals(24, other.getPaddingTop());
    }

    @Test
    public void elevationOverlayReadsTheTheme() {
        // Read from the LoginActivity theme. The test expects the overlay off, a white surface and
        // the display density copied unchanged.
        ElevationOverlayConfig config = new ElevationOverlayConfig(activity);
        assertFalse(config.enabled);
        assertEquals(0xFFFFFFFF, config.surfaceColor);
        assertEquals(activity.getResources().getDisplayMetrics().density, config.density, 0f);
        assertEquals(5, ElevationOverlayConfig.DEFAULT_SCALE);
    }

    @Test
    public void savedPositionTravelsThroughAParcel() {
        SavedPosition position = new SavedPosition();
        position.index = 4;
        position.offset = -12;
        position.expanded = true;
        // After writing, the parcel's position must be rewound to 0, or createFromParcel would
        // start reading past the written data.
        Parcel parcel = Parcel.obtain();
        position.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SavedPosition read = SavedPosition.CREATOR.createFromParcel(parcel);
        assertEquals(4, read.index);
        assertEquals(-12, read.offset);
        assertTrue(read.expanded);
        // -1 is the value hasIndex treats as having no index.
        read.index = -1;
        assertFalse(read.hasIndex());
    }

    @Test
    public void recyclerRefreshLaysOutAgainOrUpdatesItsTarget() {
        RecyclerView recycler = new RecyclerView(activity);
        // Without a layout manager, measure and layout would not reach a laid-out state.
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        ItemAdapter adapter = new ItemAdapter(new ArrayList<>(Arrays.asList(new Problema("a", "b"))), 1);
        recycler.setAdapter(adapter);
        // The observer is registered after setAdapter, on the adapter itself, so it hears
        // notifyDataSetChanged.
        adapter.registerAdapterDataObserver(new RecyclerRefresh(recycler, 0));
        // Measuring and laying out first clears any pending layout request, so the later true can
        // only come from the observer reacting to the change.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 100, 100);
        assertFalse(recycler.isLayoutRequested());
        adapter.notifyDataSetChanged();
        assertTrue(recycler.isLayoutRequested());
        int[] updates = new int[1];
        // With a second argument of 1 and a lambda target, one onChanged is expected to call the
        // target exactly once.
        new RecyclerRefresh((updates.UpdateTarget) () -> updates[0]++, 1).onChanged();
        assertEquals(1, updates[0]);
    }

    @Test
    public void mainHandlerRunsOnTheGivenLooper() {
        Handler handler = MainThreadHandler.createMainHandler(Looper.getMainLooper());
        assertSame(Looper.getMainLooper(), handler.getLooper());
        boolean[] ran = new boolean[1];
        // Robolectric's main looper holds posted work until it is idled, so ran stays false until
        // idle() runs the runnable.
        handler.post(() -> ran[0] = true);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    @Test
    public void dismissListenerClosesTheDialogAndBackIsAbsorbed() {
        // show() is needed so that isShowing starts out true.
        AlertDialog dialog = new AlertDialog.Builder(activity).setPositiveButton("OK", DismissDialogListener.dismissErrorListener).show();
        assertTrue(dialog.isShowing());
        // The warning listener is called directly, with which = 0, on a dialog wired to the error
        // listener; either listener is expected to dismiss the dialog it receives.
        DismissDialogListener.dismissWarningListener.onClick(dialog, 0);
        assertFalse(dialog.isShowing());
        ComponentActivity screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Registered with the screen as lifecycle owner, so it is active while the screen is
        // resumed, which setup() already did.
        BackPressedCallback callback = new BackPressedCallback(0);
        screen.getOnBackPressedDispatcher().addCallback(screen, callback);
        assertTrue(screen.getOnBackPressedDispatcher().hasEnabledCallbacks());
        // An enabled callback takes the back press, so the default finish never runs and
        // isFinishing stays false.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(screen.isFinishing());
    }
}
