/*
 * Callbacks for touch down, move and up, each given the sticker view touched and the event.
 */
package ringtone.justinbieberringtone;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
