/*
 * Shows a grid of remote wallpaper thumbnails through WallpaperAdapter. Tapping one opens
 * SetWallpaperActivity with that entry's URL under the "wallpaper_url" extra. The grid position
 * indexes both this activity's URL array and the adapter's own array, so the two must stay
 * identical entry for entry, or a tap opens a different image from the thumbnail shown. A banner
 * and an interstitial are created at startup; the interstitial is requested only when the user
 * confirms leaving. Back does not leave directly: it opens a dialog that cannot be dismissed from
 * outside, and only its "Yes" button finishes the activity.
 */
package ringtone.justinbieberringtone;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class WallpaperActivity extends AppCompatActivity {

    GridView gridView;

    /**
     * 38 URLs in grid order, matching WallpaperAdapter's list. Any entry added or removed here
     * must be changed there in the same position.
     */
    private String[] wallpaper_url =
            {"http://gdurl.com/zNBO", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_26.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_27.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_28.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_29.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_30.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_31.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_32.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_33.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_34.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_35.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_36.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_37.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_1.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_2.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_3.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_4.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_5.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_6.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_7.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_8.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_9.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_10.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_11.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_12.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_13.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_14.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_15.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_16.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_17.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_18.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_19.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_20.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_21.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_22.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_23.png",
                    "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_24.png", "http://wallpapers.example/alljb/wallpaper_justin_bieber/item_25.png"};

    private MyAdmob admob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        admob = new MyAdmob(this);
        admob.createAdmobBanner(this);
        // Loads the interstitial early so it can be shown when the user confirms leaving.
        admob.createAdmobInterstitial();

        gridView = (GridView) findViewById(R.id.gridview);
        // A new adapter with its own copy of the URL list supplies the thumbnails.
        gridView.setAdapter(new WallpaperAdapter(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(WallpaperActivity.this, SetWallpaperActivity.class);
                // i is the tapped grid position, used directly as an index into this activity's
                // array.
                intent.putExtra("wallpaper_url", wallpaper_url[i]);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.app_name);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        // setCancelable(false) keeps the dialog open until a button is pressed. The positive
        // button is labeled "No" and only closes the dialog; the negative button is labeled "Yes"
        // and leaves.
        alertDialogBuilder.setMessage("All Changes will be lost, Are you Sure...")
                .setCancelable(false)
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes first, then requests the interstitial, then closes the dialog.
                        WallpaperActivity.this.finish();
                        admob.showAdmobInterstitial();
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
