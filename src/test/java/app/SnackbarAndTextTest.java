/*
 * Drives a Snackbar and its singleton SnackbarManager on Robolectric's main looper, whose clock
 * moves only through idleFor, so every timeout is measured in simulated milliseconds. The snackbar
 * tests show bars over the LoginActivity's content view, measure how long they stay, queue a
 * second bar and pause a timeout. The text tests apply a material text appearance to a paint,
 * resolve fallback typefaces, pass a fetched typeface through a callback into a
 * CollapsingTextController, and check when a font-weight adjustment yields a new typeface.
 */
package app;

import static com.cytetix.bjnettelecom.ServerTestBase.showsBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cytetix.bjnettelecom.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ui.textappearance.ApplyTypefaceCallback;
import app.ui.textappearance.FontWeightHelper;
import app.ui.textappearance.TextAppearance;
import collapsing.CollapsingTextController;
import holder.TextHelperHolder;
import com.google.android.material.resources.TextAppearanceFontCallback;
import snackbar.Snackbar;
import snackbar.SnackbarManager;

/** The snackbar and its manager, text appearances and their font callbacks. */
@RunWith(RobolectricTestRunner.class)
public class SnackbarAndTextTest {
    /**
     * setup() takes the activity to resumed, so its content view is attached and a bar can be
     * shown over it.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    private final View root = activity.findViewById(android.R.id.content);

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The duration is set before show() so the manager schedules with it; the 1 ms idle lets the
     * posted show run.
     */
    private Snackbar shown(String text, int duration) {
        Snackbar bar = Snackbar.make(root, text);
        bar.duration = duration;
        bar.show();
        idleFor(1);
        return bar;
    }

    @Test
    public void snackbarShowsItsTextUntilItsTimeout() {
        // The duration is left at its default here.
        Snackbar bar = Snackbar.make(root, "Olá");
        bar.show();
        idleFor(1);
        assertTrue(bar.isShown());
        // The message view is found under material's snackbar_text id inside the bar's content.
        assertEquals("Olá", ((TextView) bar.content.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertTrue(showsBar(activity, "Olá"));
        // From API 29 the short duration goes through the system's recommended timeout (0 here).
        assertEquals(0, bar.getDuration());
        // A duration of 0 lasts 2750 ms (see staysFor(0)), so the bar is still up at 2000 ms and
        // gone by 3000 ms.
        idleFor(2000);
        assertTrue(bar.isShown());
        idleFor(1000);
        assertFalse(bar.isShown());
    }

    @Test
    public void barSitsAtTheBottomOfACoordinatorLayout() {
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        activity.setContentView(coordinator);
        Snackbar.make(coordinator, "Embaixo").show();
        idleFor(1);
        assertTrue(showsBar(activity, "Embaixo"));
    }

    /** Reschedules the showing bar with this duration; returns how long it stays, up to 60 s. */
    private long staysFor(int duration) {
        // -2 is expected to set no timeout, so the bar stays until its duration is replaced below.
        Snackbar bar = shown("x", -2);
        SnackbarManager manager = SnackbarManager.getInstance();
        // The manager's current record is changed and rescheduled directly, going around the bar's
        // own duration handling.
        manager.current.duration = duration;
        manager.scheduleTimeout(manager.current);
        long waited = 0;
        // Polls in 10 ms steps, so every result is a multiple of 10; the 60000 cap ends the loop
        // for a bar that never leaves.
        while (bar.isShown() && waited < 60000) {
            idleFor(10);
            waited += 10;
        }
        // Dismissed and idled so the singleton manager has no bar showing when the next call
        // starts.
        bar.dismiss();
        idleFor(1);
        return waited;
    }

    @Test
    public void timeoutsFollowTheDuration() {
        // -1 lasts 1500 ms, 0 lasts 2750 ms, a positive value is taken as milliseconds unchanged,
        // and -2 runs into the 60 s cap.
        assertEquals(1500, staysFor(-1));
        assertEquals(2750, staysFor(0));
        assertEquals(4000, staysFor(4000));
        assertEquals(60000, staysFor(-2));
    }

    @Test
    public void aSecondBarWaitsForTheFirstToLeave() {
        Snackbar first = shown("primeiro", -2);
        Snackbar second = Snackbar.make(root, "segundo");
        second.show();
        // While the first bar is showing, the second's callback is held as the manager's next
        // record; this is checked before any idling.
        assertSame(second.callback, SnackbarManager.getInstance().nextRecord.callback.get());
        idleFor(1);
        // After idling, the first bar is gone even though its -2 sets no timeout.
        assertFalse(first.isShown());
        assertTrue(second.isShown());
    }

    @Test
    public void pausedTimeoutRestartsInFullOnResume() {
        Snackbar bar = shown("pausa", -1);
        idleFor(2000);
        // No time runs out while paused: 5000 ms pass and the bar is still showing.
        SnackbarManager.getInstance().pauseTimeout(bar.callback);
        idleFor(5000);
        assertTrue(bar.isShown());
        SnackbarManager.getInstance().resumeTimeout(bar.callback);
        // Resume restarts the whole timeout rather than the remainder, so the bar lasts 2750 ms
        // from here: still shown at 2740 ms and gone 20 ms later.
        idleFor(2740);
        assertTrue(bar.isShown());
        idleFor(20);
        assertFalse(bar.isShown());
    }

    @Test
    public void textAppearanceAppliesToAPaint() {
        // Headline6 from the material library supplies the size, the colour and the font family.
        TextAppearance appearance = new TextAppearance(activity, com.google.android.material.R.style.TextAppearance_MaterialComponents_Headline6);
        TextPaint paint = new TextPaint();
        Typeface[] retrieved = new Typeface[1];
        // The callback records whatever typeface it receives; failure is ignored because only
        // success is checked.
        appearance.applyToPaint(activity, paint, new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean synchronous) {
                retrieved[0] = typeface;
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
            }
        });
        assertEquals(appearance.textSize, paint.getTextSize(), 0.01f);
        assertTrue(paint.getTextSize() > 0);
        // The paint takes the default colour of the appearance's colour list.
        assertEquals(appearance.textColor.getDefaultColor(), paint.getColor());
        assertNotNull(paint.getTypeface());
        // Without a font resource the fallback is final and is handed over at once.
        assertSame(appearance.font, retrieved[0]);
        assertTrue(appearance.fontResolved);
    }

    @Test
    public void fallbackTypefaceComesFromTheFamilyThenTheIndex() {
        TextAppearance family = new TextAppearance(activity, com.google.android.material.R.style.TextAppearance_MaterialComponents_Headline6);
        assertNotNull(family.fontFamily);
        // With a family set, the fallback comes from that family; the test asks only for some
        // typeface.
        family.resolveFallbackTypeface();
        assertNotNull(family.font);
        TextAppearance plain = new TextAppearance(activity, android.R.style.TextAppearance);
        plain.resolveFallbackTypeface();
        // The expected style is that of SANS_SERIF created with the appearance's textStyle.
        assertEquals(Typeface.create(Typeface.SANS_SERIF, plain.textStyle).getStyle(), plain.font.getStyle());
    }

    @Test
    public void fetchedTypefaceGoesToTheCollapsingTextOnce() {
        TextView title = new TextView(activity);
        CollapsingTextController controller = new CollapsingTextController(title);
        // MONOSPACE is the typeface this callback falls back to when a fetch fails.
        ApplyTypefaceCallback callback = new ApplyTypefaceCallback(new TextHelperHolder(controller), Typeface.MONOSPACE);
        // A synchronous success passes through the holder to the controller, which sets the
        // typeface on the title.
        callback.onFontRetrieved(Typeface.SERIF, true);
        assertSame(Typeface.SERIF, title.getTypeface());
        // The result is false because the title already has SERIF: setting the same typeface again
        // reports no change.
        assertFalse(controller.setTypeface(Typeface.SERIF));
        // A failed fetch falls back to the callback's own typeface; once cancelled nothing changes.
        callback.onFontRetrievalFailed(1);
        assertSame(Typeface.MONOSPACE, title.getTypeface());
        callback.cancelled = true;
        callback.onFontRetrieved(Typeface.SERIF, true);
        assertSame(Typeface.MONOSPACE, title.getTypeface());
    }

    @Test
    public void fontWeightAdjustmentOnlyWhenSet() {
        Configuration configuration = new Configuration();
        // UNDEFINED and 0 both give null, so the caller keeps its own typeface; only 300 yields a
        // new typeface.
        configuration.fontWeightAdjustment = Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED;
        assertNull(FontWeightHelper.applyWeightAdjustment(configuration, Typeface.DEFAULT));
        configuration.fontWeightAdjustment = 0;
        assertNull(FontWeightHelper.applyWeightAdjustment(configuration, Typeface.DEFAULT));
        configuration.fontWeightAdjustment = 300;
        assertNotNull(FontWeightHelper.applyWeightAdjustment(configuration, Typeface.DEFAULT));
    }
}
