/*
 * Supplies the wallpaper grid with one thumbnail per URL in a fixed array of 38 remote images.
 * Each cell is a new ImageView that Picasso loads from the network, scaled to 520 by 600 pixels,
 * with a loading placeholder until the download completes. The count is the array length, getItem
 * returns a String copy of the URL, and every item ID is zero. WallpaperActivity maps a tapped
 * position back to a URL through its own array, so the order here must match that one.
 */
package ringtone.justinbieberringtone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class WallpaperAdapter extends BaseAdapter {
    Context mContext;

    /**
     * Same 38 entries, in the same order, as WallpaperActivity's array. Position i here must name
     * the same image as position i there.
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



    public WallpaperAdapter(Context c) {
        mContext = c;
    }

    @Override
    public int getCount() {
        return wallpaper_url.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns a new String equal to the URL at this position.
        return new String(wallpaper_url[i]);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports ID 0, so item IDs cannot tell thumbnails apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is ignored; each call builds a new ImageView and starts a fresh Picasso
        // request for it.
        ImageView imageView = new ImageView(mContext);
        // resize alone scales to exactly 520 by 600, so images of other proportions are stretched
        // to fit.
        Picasso.with(mContext).load(wallpaper_url[i]).resize(520, 600).placeholder(R.drawable.icon_loading).into(imageView);
        return imageView;
    }


}
