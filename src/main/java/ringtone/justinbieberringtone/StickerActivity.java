/*
 * Wires two grids to the screen above them. The pictures grid holds URL strings that Picasso loads
 * into the background ImageView. The stickers grid holds drawable resource ids, and each tap turns
 * one into a new sticker on the StickerView. The flip icon is registered once, at creation. It is
 * the only icon, so it always sits at the first, top-left corner of whichever sticker is current.
 */
package ringtone.justinbieberringtone;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * The sticker screen: a tapped picture becomes the background, a tapped sticker goes on the
 * StickerView above it, where its icon flips it.
 */
public class StickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        final ImageView picture = (ImageView) findViewById(R.id.picture);
        final StickerView stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.addIcon(ContextCompat.getDrawable(this, R.drawable.icon_flip), new FlipHorizontallyEvent());

        GridView pictures = (GridView) findViewById(R.id.pictures);
        pictures.setAdapter(new ItemAdapter(this));
        pictures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires ItemAdapter's items to be strings. Any other item type would
                // throw ClassCastException here.
                Picasso.with(StickerActivity.this).load((String) parent.getItemAtPosition(position))
                        .placeholder(R.drawable.icon_loading).into(picture);
            }
        });

        GridView stickers = (GridView) findViewById(R.id.stickers);
        stickers.setAdapter(new StickerAdapter(this));
        stickers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unboxing requires StickerAdapter to return Integer resource ids. Every tap adds
                // a new sticker, even for a drawable already shown, and that sticker is centred
                // and made current.
                int drawableId = (Integer) parent.getItemAtPosition(position);
                stickerView.addSticker(ContextCompat.getDrawable(StickerActivity.this, drawableId));
            }
        });
    }
}
