/*
 * Down and move are ignored, so a touch that begins on the icon flips the current sticker once, on
 * release. StickerView acts only on direction 1 and ignores any other value.
 */
package ringtone.justinbieberringtone;

import android.view.MotionEvent;

/**
 * An icon event that flips the StickerView's current sticker, in the direction that the subclass
 * gives, when the touch on the icon ends.
 */
public abstract class AbstractFlipEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    protected abstract int getFlipDirection();
}
