/*
 * Checks small helpers: SlidingPanel's animationDuration attribute and its saved state,
 * ScrollingTextView's focus report, BitmapRotator's bounds after rotation, and the two skipping
 * stream wrappers.
 */
package com.mivorio.dev273235.app383156;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void slidingPanelTakesItsDurationAndKeepsItsStateThroughAParcel() throws Exception {
        SlidingPanel panel = new SlidingPanel(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.animationDuration, "500").build());
        // The private animation field is read by reflection to see its duration, so renaming that
        // field breaks this test.
        Field animation = SlidingPanel.class.getDeclaredField("animation");
        animation.setAccessible(true);
        assertEquals(500, ((Animation) animation.get(panel)).getDuration());
        SlidingPanel plainPanel = new SlidingPanel(context, Robolectric.buildAttributeSet().build());
        // With no animationDuration attribute, the panel is expected to use 300.
        assertEquals(300, ((Animation) animation.get(plainPanel)).getDuration());

        SlidingPanel.SavedState state = (SlidingPanel.SavedState) panel.onSaveInstanceState();
        assertEquals(0, state.savedValue);
        state.savedValue = 1;
        // The Parcel must be rewound to 0 after writing, because createFromParcel reads from the
        // current position.
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        panel.onRestoreInstanceState((SlidingPanel.SavedState) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
        // The value 1 survives the parcel round trip and the restore, and a later save reports it
        // again.
        assertEquals(1, ((SlidingPanel.SavedState) panel.onSaveInstanceState()).savedValue);
    }

    @Test
    public void scrollingTextViewReportsFocusWithoutHoldingIt() {
        ScrollingTextView view = new ScrollingTextView(context, null);
        // The view is expected to report itself focused while holding no real focus.
        assertTrue(view.isFocused());
        assertFalse(view.hasFocus());
    }

    @Test
    public void bitmapRotatorGivesTheRotatedBounds() {
        BitmapRotator rotator = new BitmapRotator();
        rotator.setBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        assertEquals(200, rotator.rotatedWidth);
        assertEquals(100, rotator.rotatedHeight);
        rotator.rotation = 90;
        // Setting rotation alone does not change the bounds; they change only after
        // updateRotatedBounds. At 90 degrees, the 200x100 bitmap gives 100x200.
        rotator.updateRotatedBounds();
        assertEquals(100, rotator.rotatedWidth);
        assertEquals(200, rotator.rotatedHeight);
    }

    @Test
    public void skipsTheWholeCountUnlessTheStreamEnds() throws Exception {
        // This stream's skip always returns 0. SkipFullInputStream still reports 5 skipped, and
        // the next read gives byte 5, so it must have consumed the bytes some other way than the
        // inner skip.
        InputStream noSkip = new ByteArrayInputStream(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}) {
            @Override
            public synchronized long skip(long n) {
                return 0;
            }
        };
        InputStream full = new SkipFullInputStream(noSkip);
        assertEquals(5, full.skip(5));
        assertEquals(5, full.read());
        // Asked to skip 20 of 10 bytes, SkipAllInputStream reports 10, and the stream is then at
        // its end.
        InputStream all = new SkipAllInputStream(new ByteArrayInputStream(new byte[10]));
        assertEquals(10, all.skip(20));
        assertEquals(-1, all.read());
    }
}
