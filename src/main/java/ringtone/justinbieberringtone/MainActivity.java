/*
 * Shows a list of ringtones and, when a row is tapped, opens PlaySongActivity with that row's
 * title, audio URL and background image URL, read from three parallel arrays at the same index. On
 * start it sets the layout, loads a banner ad, preloads an interstitial through MyAdmob, then
 * attaches ToneAdapter to the list. The back key is intercepted: a confirmation dialog either
 * keeps the activity open or finishes it and tries to show the preloaded interstitial. The admob
 * field is the state shared between onCreate and onBackPressed, so onCreate must run first.
 */
package ringtone.justinbieberringtone;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class MainActivity extends AppCompatActivity {

    ListView list;
    /**
     * Created in onCreate and used again by the back dialog to show the interstitial that onCreate
     * started loading.
     */
    private MyAdmob admob;
    int Category_position=0;

    /**
     * Display titles, 26 entries; index i must describe the same tone as tone_url[i] and
     * ringtone_bg[i], since the click handler reads all three at one position.
     */
    private String songname_list[]={"Love Yourself", "Mark My Words","Mistletoe",
            "Amy Kay","The Feeling","Never say ne",
            "Next to you","One Lonely Baby","Sorry Piano",
            "Sorry","That Should Be Me","They don't care",
            "Tory Lanez","What Do You Mean","As long as yo",
            "Baby umbatcrd","Track_1","Despacito",
            "Snake le","Friends","I will show you",
            "All Around The World","All That Matters","As Long As You Love Me",
            "Boyz II Men-Fa La La","Heart Breaker"};

    /**
     * Remote MP3 addresses, 26 entries, in the same order as songname_list; reordering one array
     * without the other pairs a title with the wrong audio.
     */
    private String tone_url[]={
            "http://ringtones.example/alljb/justin_bieber_ringtons/Justin Bieber - Love Yourself Ringtone.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/Justin Bieber - Mark My Words (PURPOSE - The Movement).mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/Justin Bieber - Mistletoe [RINGTONE] HQ.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/Justin Bieber Company Ringtone - Amy Kay.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/Justin Bieber ft. Halsey - The Feeling (Ringtone).mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/neversayne_EqCml2J2.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/nexttoyou_psa9d4fb.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/One Lonely Baby (MASHUP) - Justin Bieber - Ringtone Download.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/sorry_piano.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/sorry_YBFl4IGV.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/That Should Be Me by Justin Bieber [Ringtone + Download].mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/theydontca_18wsbemi.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/Tory Lanez Feat. Justin Bieber- Wind It ( Ringtone ).mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/WhatDoYouMeanRingtone-JustinBieber-4494074_hq.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/aslongasyo_78xatuui.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/baby_umbatcrd.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/bfv.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/Despacito - Justin Bieber ft_ Luis Fonsi _ Daddy Yankee Ringtones HD.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/djsnake-le_BJqGiBz2.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/j_bieber_friends.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/Justin bieber   I will show you Ringtone 30 sec.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/Justin Bieber - All Around The World RINGTONE.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/Justin Bieber - All That Matters Ringtones.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/Justin Bieber - As Long As You Love Me ft. Big Sean Ringtone.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/Justin Bieber  ft. Boyz II Men - Fa La La RINGTONE.mp3",
            "http://ringtones.example/alljb/justin_bieber_ringtons/Justin Bieber - Heartbreaker RINGTONE.mp3",
    };

    /**
     * Background image URLs for the player screen, 32 entries, so this array is longer than the
     * other two; images repeat, for instance positions 2 and 3 both use item_10.jpg.
     */
    private String[] ringtone_bg={
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_8.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_9.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_10.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_10.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_1.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_2.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_3.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_4.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_5.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_6.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_7.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_8.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_9.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_10.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_5.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_1.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_2.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_3.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_4.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_5.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_6.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_7.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_8.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_9.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_10.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_1.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_2.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_3.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_4.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_5.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_6.jpg",
            "http://ringtones.example/alljb/justin_bieber_wallpaper-rington_bg/item_7.jpg"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the banner is created, because createAdmobBanner finds the
        // AdView by id in this activity's content view.
        setContentView(R.layout.activity_main);

        admob = new MyAdmob(this);
        admob.createAdmobBanner(this);
        // Starting the interstitial load here gives it time to finish before the user presses
        // back; MyAdmob casts its context to Activity, which passing this satisfies.
        admob.createAdmobInterstitial();

        // ToneAdapter receives this activity as its context; the number of rows it reports decides
        // which positions can reach the click handler.
        ToneAdapter toneAdapter=new ToneAdapter(this);

        list = (ListView)findViewById(R.id.list);
        list.setAdapter(toneAdapter);
        // The clicked position indexes the three parallel arrays directly. A row beyond the
        // shortest arrays (songname_list and tone_url, 26 entries) would throw.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Worked example: tapping position 2 sends song_name Mistletoe, the Mistletoe MP3
                // URL and ringtone_bg item_10.jpg; position 0 sends Love Yourself with item_8.jpg.
                // The extra keys are plain strings and must match the ones the receiving activity
                // reads.
                Intent intent= new Intent(MainActivity.this,PlaySongActivity.class);
                intent.putExtra("song_name",songname_list[position]);
                intent.putExtra("song_url",tone_url[position]);
                intent.putExtra("ringtone_bg",ringtone_bg[position]);

                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.app_name);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        // setCancelable(false) means back or a touch outside cannot dismiss the dialog; one of the
        // two buttons must be pressed.
        alertDialogBuilder
                .setMessage("All Changes will be lost, Are you Sure...")
                .setCancelable(false)

                .setPositiveButton("No",new DialogInterface.OnClickListener() {
                    // The positive button is labelled No and only closes the dialog, leaving the
                    // activity open.
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                })

                .setNegativeButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // finish() only schedules the activity to close, so the interstitial can
                        // still be requested right after; if none has loaded yet,
                        // showAdmobInterstitial does nothing and the activity simply closes.
                        finish();
                        admob.showAdmobInterstitial();
                        dialog.cancel();
                    }
                });

        // A new dialog is built on each back press; because it is not cancelable, back presses
        // while it is shown go to the dialog and are ignored.
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
