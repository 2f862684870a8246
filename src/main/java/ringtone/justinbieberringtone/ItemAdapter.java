/*
 * Supplies a list or grid with one image cell per entry of a fixed table of 25 remote PNG URLs.
 * Each cell is a new ImageView that Picasso fills in the background, resized to 300 by 350, with a
 * loading drawable shown until the download arrives. Position is the only link between the view,
 * getItem and the URL table.
 */
package ringtone.justinbieberringtone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ItemAdapter extends BaseAdapter {

    /**
     * Order matters: position 0 shows item_14, position 11 shows item_25, and positions 12 to 24
     * wrap back to item_1 through item_13.
     */
    private String image_urls[] = { "http://ringtones.example/alljb/justin_bieber/item_14.png",
            "http://ringtones.example/alljb/justin_bieber/item_15.png",
            "http://ringtones.example/alljb/justin_bieber/item_16.png",
            "http://ringtones.example/alljb/justin_bieber/item_17.png",
            "http://ringtones.example/alljb/justin_bieber/item_18.png",
            "http://ringtones.example/alljb/justin_bieber/item_19.png",
            "http://ringtones.example/alljb/justin_bieber/item_20.png",
            "http://ringtones.example/alljb/justin_bieber/item_21.png",
            "http://ringtones.example/alljb/justin_bieber/item_22.png",
            "http://ringtones.example/alljb/justin_bieber/item_23.png",
            "http://ringtones.example/alljb/justin_bieber/item_24.png",
            "http://ringtones.example/alljb/justin_bieber/item_25.png",
            "http://ringtones.example/alljb/justin_bieber/item_1.png",
            "http://ringtones.example/alljb/justin_bieber/item_2.png",
            "http://ringtones.example/alljb/justin_bieber/item_3.png",
            "http://ringtones.example/alljb/justin_bieber/item_4.png",
            "http://ringtones.example/alljb/justin_bieber/item_5.png",
            "http://ringtones.example/alljb/justin_bieber/item_6.png",
            "http://ringtones.example/alljb/justin_bieber/item_7.png",
            "http://ringtones.example/alljb/justin_bieber/item_8.png",
            "http://ringtones.example/alljb/justin_bieber/item_9.png",
            "http://ringtones.example/alljb/justin_bieber/item_10.png",
            "http://ringtones.example/alljb/justin_bieber/item_11.png",
            "http://ringtones.example/alljb/justin_bieber/item_12.png",
            "http://ringtones.example/alljb/justin_bieber/item_13.png",
    };

    Context mContext;

    public ItemAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return image_urls.length;
                }

    /**
     * Returns a new String copy of the URL at that position; an index outside 0 to 24 throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return new String(image_urls[position]);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * convertView is never reused, so each call allocates a new ImageView and starts a new Picasso
     * request, even when a row scrolls back into sight.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView i = new ImageView(mContext);

        Picasso.with(mContext).load(image_urls[position])
                .resize(300,350)
                .placeholder(R.drawable.icon_loading)
                .into(i);

        return i;
    }

}
