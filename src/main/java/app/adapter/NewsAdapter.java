/*
 * Binds a list of NewsItem objects into rows that all come from one layout, filling a text, a date
 * and, when a URL is present, an image fetched on a background AsyncTask. Items whose type is 0
 * leave the image view's visibility as it was, while any other type shows it for a URL and hides
 * it otherwise. The ImageView's tag ties it to the newest ImageLoadTask: each task tags the view
 * when built, each bind first clears the tag, and onPostExecute sets the bitmap only if the tag is
 * still that task. A null parent, holder or item ends in a Kotlin Intrinsics exception.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewIds;

import com.brinovan.beneficiobolsafamilia2019.R;

import app.model.NewsItem;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public final class NewsAdapter extends RecyclerView.Adapter {

    /**
     * ImageLoadTask is an inner class, so each task is created through a holder instance, as in
     * newsViewHolder.new ImageLoadTask(...).
     */
    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public NewsViewHolder(final View view) {
            super(view);
        }

        // Downloads an image and re-encodes it before showing it in the given view.
        public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
            public ImageView imageView;

            public ImageLoadTask(final ImageView imageView) {
                super();
                this.imageView = imageView;
                // Tagging at construction means the most recently built task for a view owns it;
                // older tasks still running see another tag.
                imageView.setTag(this);
            }


            @Override
            public final Bitmap doInBackground(final String... array) {
                Intrinsics.checkNotNullParameter(array, "urls");
                // Only the first URL is used; this read is outside the try, so an empty array
                // throws instead of yielding null.
                final String s = array[0];
                try {
                    // Runs on the AsyncTask worker thread; a malformed URL or a network failure
                    // lands in the catch and yields null.
                    final InputStream openStream = new URL(s).openStream();
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888, e.g.
                    // 800×600 takes 960,000 bytes instead of 1,920,000.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    final Bitmap decodeStream = BitmapFactory.decodeStream(openStream, null, options);
                    openStream.close();
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    if (decodeStream != null) {
                        // PNG is lossless, so the quality 20 is ignored; the bitmap is written to
                        // bytes and decoded again with default options.
                        decodeStream.compress(Bitmap.CompressFormat.PNG, 20, byteArrayOutputStream);
                        return BitmapFactory.decodeStream((InputStream)new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                    } else {
                        // A null decode reaches throwNpe and throws, which the catch turns into a null
                        // result.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } catch (Exception ex) {
                    return null;
                }
            }

            /**
             * AsyncTask calls this on the UI thread, so touching the view here is allowed.
             */
            @Override
            public final void onPostExecute(final Bitmap bitmap) {
                // Only the holder's latest download may set its image.
                if (bitmap != null && imageView.getTag() == this) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    public List<NewsItem> newsList;
    public final Context context;

    public NewsAdapter(final Context context, final List<NewsItem> newsList) {
        super();
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Both view types inflate this same layout; the type only changes what onBindViewHolder
        // does.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.recyclerview_news_item_section, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont\u2026                   false)");
        return new NewsViewHolder(inflate);
    }

    @Override
    public final int getItemViewType(int type) {
        // The position parameter is reused to hold the item's type, which maps 0 to 0 and anything
        // else to 1, e.g. type 3 gives view type 1.
        type = newsList.get(type).type;
        return (type != 0) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(newsViewHolder, "holder");
        final NewsItem newsItem = newsList.get(n);
        if (newsItem != null) {
            // Clearing the tag first disowns any task still loading for this recycled view, even
            // when the new item has no image URL.
            newsViewHolder.itemView.findViewById(ViewIds.imageView).setTag(null);
            if (newsItem.type == 0) {
                // A null text or date leaves whatever the recycled view already shows.
                if (newsItem.text != null) {
                    final View itemView = newsViewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                    final TextView textView = itemView.findViewById(ViewIds.textView);
                    Intrinsics.checkNotNullExpressionValue(textView, "itemView.textView");
                    textView.setText(newsItem.text);
                }
                if (newsItem.date != null) {
                    final View itemView2 = newsViewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
                    final TextView textViewDate = itemView2.findViewById(ViewIds.textViewDate);
                    Intrinsics.checkNotNullExpressionValue(textViewDate, "itemView.textViewDate");
                    textViewDate.setText(newsItem.date);
                }
                // Each bind starts a new download; a late task from an earlier row is ignored.
                if (newsItem.imageUrl != null) {
                    final View itemView3 = newsViewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
                    final ImageView imageView = itemView3.findViewById(ViewIds.imageView);
                    Intrinsics.checkNotNullExpressionValue(imageView, "itemView.imageView");
                    newsViewHolder.new ImageLoadTask(imageView).execute(newsItem.imageUrl);
                }
            } else {
                if (newsItem.text != null) {
                    final View itemView4 = newsViewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView4, "itemView");
                    final TextView textView2 = itemView4.findViewById(ViewIds.textView);
                    Intrinsics.checkNotNullExpressionValue(textView2, "itemView.textView");
                    textView2.setText(newsItem.text);
                }
                if (newsItem.date != null) {
                    final View itemView5 = newsViewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView5, "itemView");
                    final TextView textViewDate2 = itemView5.findViewById(ViewIds.textViewDate);
                    Intrinsics.checkNotNullExpressionValue(textViewDate2, "itemView.textViewDate");
                    textViewDate2.setText(newsItem.date);
                }
                if (newsItem.imageUrl != null) {
                    final View itemView6 = newsViewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView6, "itemView");
                    final ImageView imageView2 = itemView6.findViewById(ViewIds.imageView);
                    Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.imageView");
                    // Made visible for a URL because an earlier bind of this view may have set it
                    // to GONE.
                    imageView2.setVisibility(View.VISIBLE);
                    newsViewHolder.new ImageLoadTask(imageView2).execute(newsItem.imageUrl);
                } else {
                    final View itemView7 = newsViewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView7, "itemView");
                    final ImageView imageView3 = itemView7.findViewById(ViewIds.imageView);
                    Intrinsics.checkNotNullExpressionValue(imageView3, "itemView.imageView");
                    // GONE, not INVISIBLE, so the row takes no space for the missing image.
                    imageView3.setVisibility(View.GONE);
                }
            }
            return;
        }
        // Reached only for a null item, so this always throws.
        Intrinsics.checkNotNullParameter(newsItem, "item");
    }

    @Override
    public final int getItemCount() {
        // The count follows the current list; newsList is not copied.
        return newsList.size();
    }
}
