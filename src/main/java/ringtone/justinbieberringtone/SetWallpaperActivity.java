/*
 * Shows one wallpaper, downloaded from the URL in the launching intent's "wallpaper_url" extra,
 * and lets the user set it as the device wallpaper, save it as a JPEG on external storage, or save
 * it and share it. onCreate starts MyTask, which shows a progress dialog and publishes one
 * progress update; that update starts ImageLoadTask to fetch and decode the bitmap. After a
 * half-second sleep, MyTask re-attaches the image view and dismisses the dialog, without waiting
 * for the download to finish. All three buttons capture the relativelayout's drawing cache rather
 * than the downloaded bitmap, so whatever the layout currently shows is what gets used. savePhoto
 * stores the saved file's URI in imageUri and shareImage reads it, so sharing only works after a
 * save has written a file.
 */
package ringtone.justinbieberringtone;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SetWallpaperActivity extends AppCompatActivity {
    RelativeLayout relativeLayout;
    ImageView imageView;
    Bitmap bitmap;
    /**
     * Items_url holds the URL from the intent extra. resp is the result MyTask returns; it stays
     * null unless the sleep throws.
     */
    String Items_url,resp;
    /**
     * Set by savePhoto to the file URI of the latest save, or to null when saving produced no
     * path. shareImage refuses to share while it is null.
     */
    private Uri imageUri = null;

    private MyAdmob admob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);

        admob = new MyAdmob(this);
        admob.createAdmobBanner(this);
        admob.createAdmobInterstitial();

        imageView = (ImageView) findViewById(R.id.imageView);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativelayout);
        // Needs the launching intent to carry extras; WallpaperActivity puts the tapped grid
        // entry's URL under this key.
        Items_url = getIntent().getExtras().getString("wallpaper_url");
        // Starts the dialog-then-download sequence described in MyTask.
        new MyTask().execute();
        findViewById(R.id.set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the cache enabled, getDrawingCache returns a bitmap of the layout as
                // currently drawn, including the image view's content.
                relativeLayout.setDrawingCacheEnabled(true);
                bitmap = relativeLayout.getDrawingCache();
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // Any failure here or in setBitmap is only printed, so no toast or
                    // interstitial follows a failed attempt.
                    wallpaperManager.clear();
                    wallpaperManager.setBitmap(bitmap);
                    admob.showAdmobInterstitial();
                    Toast.makeText(getApplicationContext(), "Image is set As Wallpaper", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                relativeLayout.setDrawingCacheEnabled(false);
            }
        });

        findViewById(R.id.btn_downwall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Saves without sharing; savePhoto shows its own toast when the file is written.
                savePhoto(false);
                admob.showAdmobInterstitial();
            }

        });

        findViewById(R.id.btn_sharewall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Saves a fresh copy first, then shares it, so imageUri refers to this capture.
                savePhoto(true);
            }

        });
    }

    /**
     * Captures the layout, writes it through saveImage, records the resulting URI, and optionally
     * hands off to shareImage.
     */
    private void savePhoto(Boolean isShare) {
        String savePath = saveImage(getBitmapFromView(findViewById(R.id.relativelayout)));
        // A null path from saveImage (unmounted storage or a write error) leaves imageUri null.
        imageUri = savePath != null ? Uri.fromFile(new File(savePath)) : null;
        if (imageUri != null) {
            Toast.makeText(getApplicationContext(), "Image is saved at location: " + imageUri, Toast.LENGTH_SHORT).show();
            admob.showAdmobInterstitial();
        }
        // shareImage runs even when the save failed; it then shows the "save first" toast instead
        // of the chooser.
        if (isShare) {
            shareImage();
        }
    }

    /**
     * Invalidates the view and then builds its drawing cache, so the returned bitmap reflects the
     * current content. The cache is left enabled afterward.
     */
    private Bitmap getBitmapFromView(View view) {
        view.invalidate();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The true argument requests the auto-scaled version of the cache bitmap.
        return view.getDrawingCache(true);
    }

    private void shareImage() {
        if (imageUri != null) {
            String strAppLink = "";
            String strAppName = "Check Out My New Wallpaper JB :\n";
            strAppName = strAppName + getString(R.string.app_name) + "\n\nYou can also download it from here \n\n";
            // The share text is a fixed heading, the app name, and a store link built from this
            // package's name.
            strAppLink = strAppName + "https://play.google.com/store/apps/details?id=" + getPackageName();

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Stylish Snap using Pencil Sketch Maker");
            shareIntent.putExtra(Intent.EXTRA_TEXT, strAppLink);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The type matches the JPEG that saveImage writes.
            shareIntent.setType("image/jpeg");
            // Lets the receiving app read the attached file URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "send via"));
        } else {
            Toast.makeText(this, "Please save the image first", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String saveImage(Bitmap bitmapToBeSaved) {
        String savePath = null;
        try {
            // Writes only when external storage is mounted; otherwise it shows a toast and returns
            // null.
            Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (isSDPresent) {
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name));
                if (!f.exists()) {
                    // The mkdir result is not checked. If the folder cannot be created, the
                    // FileOutputStream below throws and the outer catch returns null.
                    f.mkdir();
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Encodes the whole bitmap in memory at JPEG quality 100 before any file is
                // opened.
                bitmapToBeSaved.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                String extStorageDirectory = f.toString();
                // The name is eight date digits, a literal T, then six time digits. Two saves
                // within the same second get the same name, and the second overwrites the first.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
                String timeStamp = dateFormat.format(new Date());
                File output_file = new File(extStorageDirectory, timeStamp + ".jpg");
                FileOutputStream fos = new FileOutputStream(output_file);
                try {
                    fos.write(bytes.toByteArray());
                    fos.flush();
                } finally {
                    // Closes the stream even when the write fails; the write's exception then
                    // reaches the outer catch.
                    fos.close();
                }
                savePath = output_file.getAbsolutePath();
                // savePath is assigned before this call, so if the gallery step throws, the outer
                // catch still returns the path of the written file.
                notifySystemGallery(this, output_file);
            } else {
                Toast.makeText(this, "You Dont have SD card!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return savePath;
    }

    /**
     * Registers the file with the media store and broadcasts a scan request. It throws
     * IllegalArgumentException for a null or missing file and IllegalStateException when the
     * insert cannot find it.
     */
    public static void notifySystemGallery(Context context, File file) {
        if (file == null || !file.exists()) {
            throw new IllegalArgumentException("bmp should not be null");
        }
        try {
            // Inserts a copy titled with the file name and with no description.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("File couldn't be found");
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Downloads and decodes one image off the UI thread. On any failure it yields null, which
     * onPostExecute then sets on the image view.
     */
    private class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {


        String imageUrl;

        public ImageLoadTask(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        protected Bitmap doInBackground(Void... Params) {
            Bitmap myBitmap = null;
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream gives null for bytes that are not a decodable image; that null is
                // handled like a network failure.
                myBitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return myBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null result leaves the image view empty.
            imageView.setImageBitmap(result);
            imageView.invalidate();
        }
    }

    /**
     * Drives the loading sequence: dialog before the background work, the download start on the
     * first progress update, and dialog dismissal after a fixed delay.
     */
    private class MyTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is already visible when
            // the download starts.
            progressDialog = ProgressDialog.show(SetWallpaperActivity.this, "", "Wait a Moment...");
        }

        @Override
        protected String doInBackground(String... strings) {
            // onProgressUpdate runs on the UI thread, where AsyncTask.execute must be called, so
            // the download is started from there.
            publishProgress("Sleeping...");

            try {
                // Fixed 500 ms pause; the dialog closes after this delay whether or not the image
                // has arrived.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                resp = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                resp = e.getMessage();
            }
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // Re-adding puts the image view last among the layout's children, so it is drawn above
            // any siblings.
            relativeLayout.removeView(imageView);
            relativeLayout.addView(imageView);
            progressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(String... text) {
            // Starts downloading the wallpaper while the progress dialog is shown
            ImageLoadTask loadTask = new ImageLoadTask(Items_url);
            // Starts the download that fills imageView in ImageLoadTask.onPostExecute.
            loadTask.execute();

        }


    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; the interstitial is then requested and finish is
        // called.
        super.onBackPressed();
        admob.showAdmobInterstitial();
        finish();
    }

}
