/*
 * Feeds a list or grid with one image per sticker drawable held in a fixed array of resource IDs.
 * Each cell is a new ImageView that Picasso fills from the resource, scaled to 250 by 250 pixels,
 * with a loading placeholder shown until the image is ready. The count is the array length,
 * getItem returns the boxed resource ID, and every item ID is zero.
 */
package ringtone.justinbieberringtone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class StickerAdapter extends BaseAdapter {
    Context mContext;

    /**
     * 65 IDs, in display order. Positions index this array directly, so a position outside 0 to 64
     * throws ArrayIndexOutOfBoundsException.
     */
    private Integer[] sticker_thumb = {
            R.drawable.s2_1, R.drawable.s2_2, R.drawable.s2_3, R.drawable.s2_4, R.drawable.s2_5,
            R.drawable.s2_6, R.drawable.s2_7, R.drawable.s2_8, R.drawable.s2_9, R.drawable.s2_10,
            R.drawable.s2_11, R.drawable.s2_12, R.drawable.s2_13, R.drawable.s2_14, R.drawable.s2_15,
            R.drawable.s2_16, R.drawable.s2_17, R.drawable.s2_18, R.drawable.s2_19, R.drawable.s2_20,
            R.drawable.s2_21, R.drawable.s2_22, R.drawable.s2_23, R.drawable.s2_24, R.drawable.s2_25,
            R.drawable.s5_1, R.drawable.s5_2, R.drawable.s5_3, R.drawable.s5_4, R.drawable.s5_5,
            R.drawable.s5_6, R.drawable.s5_7, R.drawable.s5_8, R.drawable.s5_9, R.drawable.s5_10,
            R.drawable.s5_11, R.drawable.s5_12, R.drawable.s5_13, R.drawable.s5_14, R.drawable.s5_15,
            R.drawable.s1_1, R.drawable.s1_2, R.drawable.s1_3, R.drawable.s1_4, R.drawable.s1_5,
            R.drawable.s1_6, R.drawable.s1_7, R.drawable.s1_8, R.drawable.s1_9, R.drawable.s1_10,
            R.drawable.s1_11, R.drawable.s1_12, R.drawable.s1_13, R.drawable.s1_14, R.drawable.s1_15,
            R.drawable.s1_16, R.drawable.s1_17, R.drawable.s1_18, R.drawable.s1_19, R.drawable.s1_20,
            R.drawable.s1_21, R.drawable.s1_22, R.drawable.s1_23, R.drawable.s1_24, R.drawable.s1_25
    };

    public StickerAdapter(Context c) {
        mContext = c;
    }

    @Override
    public int getCount() {
        return sticker_thumb.length;
    }

    @Override
    public Object getItem(int i) {
        // The boxed drawable resource ID at this position.
        return new Integer(sticker_thumb[i]);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports ID 0, so IDs cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is ignored; each call builds a new ImageView.
        ImageView imageView = new ImageView(mContext);
        // resize alone scales to exactly 250 by 250, so stickers of other proportions are
        // stretched.
        Picasso.with(mContext).load(sticker_thumb[i]).resize(250, 250).placeholder(R.drawable.icon_loading).into(imageView);
        return imageView;
    }


}
