/*
 * Shows a fixed list of track titles, one row per title. Each row comes from the each_image layout
 * with the title written into its showname text view. A recycled row is reused when one is passed
 * in. The inflater is a static field that each new adapter replaces, and every item ID is zero.
 */
package ringtone.justinbieberringtone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ToneAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Static, so it is shared by all instances; each constructor call replaces it with an inflater
     * from the newest context.
     */
    private static LayoutInflater inflater = null;

    /**
     * 26 titles, shown as written and in this order.
     */
    private String[] songname_list =
            {
                    "Love Yourself", "Mark My Words",
                    "Mistletoe", "Amy Kay",
                    "The Feeling", "Never say ne",
                    "Next to you", "One Lonely Baby",
                    "Sorry Piano", "Sorry",
                    "That Should Be Me", "They don't care",
                    "Tory Lanez", "What Do You Mean",
                    "As long as yo", "Baby umbatcrd",
                    "Track_1", "Despacito",
                    "Snake le", "Friends",
                    "I will show you", "All Around The World",
                    "All That Matters", "As Long As You Love Me",
                    "Boyz II Men-Fa La La", "Heartbreaker"
            };

    public ToneAdapter(Context c) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = c;
    }

    @Override
    public int getCount() {
        return songname_list.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns a new String with the same text as the title.
        return new String(songname_list[i]);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = inflater.inflate(R.layout.each_image, null);
        TextView dataTextView = (TextView) view.findViewById(R.id.showname);
        // A reused row has its old text replaced here, so rows never keep a stale title.
        dataTextView.setText(songname_list[i]);
        return view;
    }
}
