/*
 * Supplies the value 1 as the flip direction to AbstractFlipEvent.
 */
package ringtone.justinbieberringtone;

public class FlipHorizontallyEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return 1;
    }
}
