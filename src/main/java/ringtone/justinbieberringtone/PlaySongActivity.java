/*
 * Shows the tone's name and background picture from the intent extras, then streams the tone from
 * its URL through one MediaPlayer that is prepared asynchronously. The prepared flag is set only
 * by the prepare callback, and it keeps the button inert until playback can work. After that, the
 * button switches between rewinding to the start and playing again. The player is owned by this
 * activity and released when it is destroyed.
 */
package ringtone.justinbieberringtone;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * Plays one tone: MainActivity hands it song_name, song_url and ringtone_bg. The tone starts as
 * soon as it is prepared; the button stops it and plays it again from the start.
 */
public class PlaySongActivity extends AppCompatActivity {

    /**
     * Not private, because ToneTest reads isPlaying from it.
     */
    MediaPlayer player;
    /**
     * Stays false until onPrepared runs. While it is false, the click handler returns at once.
     */
    private boolean prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_song);

        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.song_name)).setText(extras.getString("song_name"));
        Picasso.with(this).load(extras.getString("ringtone_bg")).placeholder(R.drawable.icon_loading)
                .into((ImageView) findViewById(R.id.ringtone_bg));

        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                prepared = true;
                mediaPlayer.start();
            }
        });
        try {
            player.setDataSource(extras.getString("song_url"));
            // prepareAsync returns at once and playback begins in onPrepared. If setDataSource
            // throws, the exception is only printed, prepared stays false and the button does
            // nothing.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        final Button button = (Button) findViewById(R.id.play_stop);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to stop or replay while the tone is still being prepared.
                if (!prepared) {
                    return;
                }
                // Stopping is a pause plus seekTo(0), not stop(). The player therefore stays
                // prepared, and start() can replay the tone from the beginning without preparing
                // again.
                if (player.isPlaying()) {
                    player.pause();
                    player.seekTo(0);
                    button.setText("Play");
                } else {
                    // This branch is also taken after the tone has played to its end on its own;
                    // ToneTest shows that start then plays it again.
                    player.start();
                    button.setText("Stop");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
