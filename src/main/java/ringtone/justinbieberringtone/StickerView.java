/*
 * Keeps stickers in draw order, with later ones on top; each is a drawable at its intrinsic size,
 * moved by its own matrix. Drawing paints every sticker through its matrix. If a sticker is
 * current, it then recomputes the icon positions from that sticker's mapped box and draws the
 * icons in view coordinates. A gesture is resolved on ACTION_DOWN: an icon of the current sticker
 * wins over stickers, and among stickers the topmost under the point wins. That choice, held in
 * touchedIcon or dragging, lasts until ACTION_UP. Icon bounds are set only in placeIcons, so it
 * must run before icons are hit-tested.
 */
package ringtone.justinbieberringtone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers, each a Drawable placed by a matrix of its own, over whatever lies beneath. The
 * current sticker carries the icons, at its corners in order; a touch that starts on an icon is
 * handed to that icon's event, one that starts on a sticker makes it current and drags it.
 */
public class StickerView extends View {

    static class Sticker {
        final Drawable drawable;
        final Matrix matrix = new Matrix();

        Sticker(Drawable drawable) {
            this.drawable = drawable;
            // Bounds sit at the origin at intrinsic size, so all placement lives in the matrix.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        /**
         * Gives the sticker's box in view coordinates. mapRect keeps it axis-aligned, so a
         * left-right flip about the centre leaves this box unchanged.
         */
        RectF mappedBounds() {
            RectF bounds = new RectF(drawable.getBounds());
            matrix.mapRect(bounds);
            return bounds;
        }

        /**
         * Maps the touch back into the drawable's own space through the inverse matrix, so the
         * test holds under both drags and flips. The point is truncated to int, so x = -0.5
         * becomes 0 and counts as inside bounds whose left edge is 0.
         */
        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            float[] point = {x, y};
            matrix.invert(inverse);
            inverse.mapPoints(point);
            return drawable.getBounds().contains((int) point[0], (int) point[1]);
        }
    }

    static class Icon {
        final Drawable drawable;
        final StickerIconEvent event;

        Icon(Drawable drawable, StickerIconEvent event) {
            this.drawable = drawable;
            this.event = event;
        }
    }

    /**
     * Index 0 is painted first and hit-tested last. Like currentSticker, this list is
     * package-visible and StickerTest reads it.
     */
    final List<Sticker> stickers = new ArrayList<>();
    private final List<Icon> icons = new ArrayList<>();
    /**
     * Null until the first addSticker. No code in this class sets it back to null, so once a
     * sticker exists the icons are always drawn.
     */
    Sticker currentSticker;
    /**
     * Gesture state: set on ACTION_DOWN and cleared on ACTION_UP.
     */
    private Icon touchedIcon;
    private boolean dragging;
    /**
     * The previous pointer position, so that each move applies only the change since the last
     * event.
     */
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Icons are placed by their index: 0 at top-left, 1 at top-right, 2 at bottom-right and 3 at
     * bottom-left. A fifth icon wraps back to top-left.
     */
    public void addIcon(Drawable drawable, StickerIconEvent event) {
        icons.add(new Icon(drawable, event));
        invalidate();
    }

    /** Adds the sticker in the middle of the view and makes it current. */
    public void addSticker(Drawable drawable) {
        Sticker sticker = new Sticker(drawable);
        // Centres the sticker using the view's current size. For example, a 1080x1920 view and a
        // 200x100 drawable give an offset of (440, 910). Before layout, getWidth is 0 and the
        // offset is negative.
        sticker.matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth()) / 2f,
                (getHeight() - drawable.getIntrinsicHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    /** Direction 1 mirrors the current sticker left to right, about its own middle. */
    public void flipCurrentSticker(int direction) {
        if (currentSticker == null || direction != 1) {
            return;
        }
        Rect bounds = currentSticker.drawable.getBounds();
        // preScale works in the drawable's own space, so mirroring about the bounds' centre keeps
        // the mapped box where it was. Bounds 0..200 mirror onto 200..0 and the translation is
        // unchanged.
        currentSticker.matrix.preScale(-1, 1, bounds.exactCenterX(), bounds.exactCenterY());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            // save and restore keep one sticker's matrix from carrying over to the next sticker or
            // to the icons, which are drawn in view coordinates.
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
        if (currentSticker != null) {
            // Icon bounds are recomputed every frame, so the icons follow drags and flips.
            placeIcons();
            for (Icon icon : icons) {
                icon.drawable.draw(canvas);
            }
        }
    }

    private void placeIcons() {
        RectF box = currentSticker.mappedBounds();
        // The corners run clockwise from top-left as x,y pairs. i % 4 * 2 picks the pair, so icon
        // 2 reads corners[4] and corners[5], which are right and bottom.
        float[] corners = {box.left, box.top, box.right, box.top, box.right, box.bottom, box.left, box.bottom};
        for (int i = 0; i < icons.size(); i++) {
            Drawable drawable = icons.get(i).drawable;
            // Centres the icon on its corner: a 48-pixel-wide icon at corner x = 300 gets left =
            // 276.
            int x = (int) corners[i % 4 * 2] - drawable.getIntrinsicWidth() / 2;
            int y = (int) corners[i % 4 * 2 + 1] - drawable.getIntrinsicHeight() / 2;
            drawable.setBounds(x, y, x + drawable.getIntrinsicWidth(), y + drawable.getIntrinsicHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The icon check comes first, so a touch on an icon that overhangs a sticker goes
                // to the icon.
                touchedIcon = iconAt(x, y);
                if (touchedIcon != null) {
                    touchedIcon.event.onActionDown(this, event);
                    return true;
                }
                // The search runs from the end, so where stickers overlap, the one drawn last, on
                // top, is chosen. Choosing a sticker does not reorder the list.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        currentSticker = stickers.get(i);
                        dragging = true;
                        lastX = x;
                        lastY = y;
                        invalidate();
                        return true;
                    }
                }
                // Returning false on a miss means the rest of this gesture's events are not
                // delivered to this view.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    touchedIcon.event.onActionMove(this, event);
                } else if (dragging) {
                    // postTranslate adds in view coordinates, so the box moves by exactly the
                    // pointer's change even when the sticker is flipped. A move of (60, 80) shifts
                    // the box by (60, 80).
                    currentSticker.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null) {
                    touchedIcon.event.onActionUp(this, event);
                }
                // Both are cleared on every up, so the next down starts from nothing.
                touchedIcon = null;
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private Icon iconAt(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        // Refreshes icon bounds for the current sticker before testing. Without this they would
        // hold the last drawn positions, or the empty bounds that a new drawable starts with.
        placeIcons();
        for (Icon icon : icons) {
            if (icon.drawable.getBounds().contains((int) x, (int) y)) {
                return icon;
            }
        }
        return null;
    }
}
