/*
 * Drives StickerActivity under Robolectric as a user would: sticker taps go through the grid's
 * performItemClick, and touches are MotionEvents dispatched to the StickerView. The tests read the
 * view's package-visible stickers list, currentSticker and each sticker's matrix. With these they
 * check centring, the corner icon's flip, and drag selection of the topmost sticker. The picture
 * test replaces Picasso's singleton with one whose downloader serves in-memory bitmaps, then waits
 * until one of them reaches the background ImageView.
 */
package ringtone.justinbieberringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    private StickerActivity activity;
    private StickerView stickerView;

    @Before
    public void openStickerScreen() {
        activity = Robolectric.buildActivity(StickerActivity.class, ToneTest.launcher()).setup().get();
        stickerView = activity.findViewById(R.id.sticker_view);
    }

    private StickerView.Sticker tapSticker(int position) {
        ((GridView) activity.findViewById(R.id.stickers)).performItemClick(null, position, 0);
        // After addSticker, the current sticker is the one just added.
        return stickerView.currentSticker;
    }

    private void touch(int action, float x, float y) {
        // A single-pointer event with meta state 0. It is recycled after dispatch to return it to
        // the pool.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        stickerView.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aTappedStickerIsAddedInTheMiddleAsCurrent() {
        // The list is empty before this tap, so the new sticker is at index 0 whatever grid
        // position is used.
        StickerView.Sticker sticker = tapSticker(3);

        assertSame(stickerView.stickers.get(0), sticker);
        RectF box = sticker.mappedBounds();
        assertEquals(stickerView.getWidth() / 2f, box.centerX(), 1);
        assertEquals(stickerView.getHeight() / 2f, box.centerY(), 1);
    }

    @Test
    public void itsIconFlipsItLeftToRightInPlace() {
        StickerView.Sticker sticker = tapSticker(0);
        RectF before = sticker.mappedBounds();

        // The flip icon is the only icon, so it is centred on the top-left corner and a touch
        // there hits it. The flip happens on up, not on down.
        touch(MotionEvent.ACTION_DOWN, before.left, before.top);
        touch(MotionEvent.ACTION_UP, before.left, before.top);

        float[] values = new float[9];
        sticker.matrix.getValues(values);
        assertEquals(-1, values[Matrix.MSCALE_X], 0);
        assertEquals(1, values[Matrix.MSCALE_Y], 0);
        // Mirroring about the drawable's centre leaves the mapped box exactly where it was.
        assertEquals(before, sticker.mappedBounds());
    }

    @Test
    public void aTouchPicksTheStickerUnderItAndDragsIt() {
        StickerView.Sticker first = tapSticker(0);
        RectF start = first.mappedBounds();
        // The first drag moves the sticker by (60, 80), so its left edge ends at start.left + 60.
        touch(MotionEvent.ACTION_DOWN, start.centerX(), start.centerY());
        touch(MotionEvent.ACTION_MOVE, start.centerX() + 60, start.centerY() + 80);
        touch(MotionEvent.ACTION_UP, start.centerX() + 60, start.centerY() + 80);
        assertEquals(start.left + 60, first.mappedBounds().left, 0.01);

        StickerView.Sticker second = tapSticker(1);
        assertSame(stickerView.stickers.get(1), second);
        RectF moved = first.mappedBounds();
        // The first sticker's moved centre must pick it again and make it current, even though the
        // second sticker had been current.
        touch(MotionEvent.ACTION_DOWN, moved.centerX(), moved.centerY());
        // Moving by -10 on x gives a total of 60 - 10 = 50 on x, while y stays at +80. No
        // ACTION_UP is sent, so the asserts run mid-drag.
        touch(MotionEvent.ACTION_MOVE, moved.centerX() - 10, moved.centerY());

        assertSame(first, stickerView.currentSticker);
        assertEquals(start.top + 80, first.mappedBounds().top, 0.01);
        assertEquals(start.left + 50, first.mappedBounds().left, 0.01);
    }

    @Test
    public void aTappedPictureIsLoadedAsTheBackground() throws Exception {
        // Records every bitmap served, keyed by URL, so the check can tell the test's own bitmap
        // from the placeholder.
        Map<String, List<Bitmap>> served = new ConcurrentHashMap<>();
        // Picasso.setSingletonInstance throws when a singleton already exists, so the private
        // field is cleared by reflection first.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Picasso.setSingletonInstance(new Picasso.Builder(activity).downloader(new Downloader() {
            @Override
            public Response load(Uri uri, int networkPolicy) {
                Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
                served.computeIfAbsent(uri.toString(), url -> new CopyOnWriteArrayList<>()).add(bitmap);
                // A bitmap response with loadedFromCache false and a content length of 0. Nothing
                // is fetched from the network.
                return new Response(bitmap, false, 0);
            }

            @Override
            public void shutdown() {
            }
        }).build());
        GridView pictures = activity.findViewById(R.id.pictures);
        // Position 2's item is the URL the click should load, and the served map is keyed by it.
        String url = (String) pictures.getAdapter().getItem(2);

        pictures.performItemClick(null, 2, 0);

        ImageView picture = activity.findViewById(R.id.picture);
        // Waits until the ImageView holds a bitmap this downloader served for that URL, not the
        // placeholder. Picasso decodes on its own threads, hence the polling.
        Idle.until(() -> picture.getDrawable() instanceof BitmapDrawable && served.getOrDefault(url, List.of())
                .contains(((BitmapDrawable) picture.getDrawable()).getBitmap()));
    }
}
