/*
 * Covers the tone list, the exit dialog and playback by driving MainActivity and PlaySongActivity
 * under Robolectric. The stub ad classes log instead of fetching, so ads are checked through the
 * ShadowLog tags AdView and InterstitialAd. Playback uses ShadowMediaPlayer: its media info
 * provider records every data source asked for and gives each tone a length of 3000 ms. The intent
 * that MainActivity starts is handed on by hand to build PlaySongActivity.
 */
package ringtone.justinbieberringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToneTest {

    /**
     * Shared with StickerTest and WallpaperTest. It names no component, because buildActivity
     * names the class itself.
     */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** Presses Back and answers the dialog that asks first. */
    static void answerBack(Activity activity, int button) {
        activity.onBackPressed();
        // getLatestDialog returns the newest dialog, so each call answers the dialog that its own
        // back press opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling lets the dismissal posted by the click take effect before isShowing is checked
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listsTheTonesOverTheBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();

        ListView list = activity.findViewById(R.id.list);
        // 26 tones; the first row's title is the first tone.
        assertEquals(26, list.getAdapter().getCount());
        assertEquals("Love Yourself", ((TextView) list.getChildAt(0).findViewById(R.id.showname)).getText());
        // The stub AdView logs this line from loadAd, and it is the only sign that the banner was
        // requested.
        assertEquals("banner requested", ShadowLog.getLogsForTag("AdView").get(0).msg);
    }

    @Test
    public void backLeavesOnlyOnYesAndShowsTheInterstitial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();

        answerBack(activity, DialogInterface.BUTTON_POSITIVE); // "No"
        // After No the activity stays and nothing is logged. After Yes it finishes, and one log
        // entry shows the interstitial was shown once.
        assertFalse(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        answerBack(activity, DialogInterface.BUTTON_NEGATIVE); // "Yes"
        assertTrue(activity.isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void aTappedTitlePlaysItsOwnTone() {
        List<DataSource> asked = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            asked.add(source);
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        ListView list = main.findViewById(R.id.list);
        // Position 9 is the tone named Sorry. The click only records an intent, which
        // getNextStartedActivity hands back.
        list.performItemClick(null, 9, 0);

        Intent intent = shadowOf(main).getNextStartedActivity();
        PlaySongActivity play = Robolectric.buildActivity(PlaySongActivity.class, intent).setup().get();
        // Idling runs the posted onPrepared, which sets prepared and starts playback.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sorry", ((TextView) play.findViewById(R.id.song_name)).getText());
        assertEquals(DataSource.toDataSource(
                "http://ringtones.example/alljb/justin_bieber_ringtons/sorry_YBFl4IGV.mp3"), asked.get(0));
        assertTrue(play.player.isPlaying());

        Button button = play.findViewById(R.id.play_stop);
        // The first click pauses and rewinds to 0; the second starts playback again.
        button.performClick();
        assertFalse(play.player.isPlaying());
        button.performClick();
        assertTrue(play.player.isPlaying());

        // Advancing 4 s of looper time passes the 3000 ms length, so the shadow player completes
        // and isPlaying is false. The next click takes the start branch and plays the tone again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the 3 s tone ends
        assertFalse(play.player.isPlaying());
        button.performClick();
        assertTrue(play.player.isPlaying());
    }
}
