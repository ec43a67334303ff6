/*
 * Builds a header that shows a horizontal RecyclerView of images, with the first image also loaded
 * as a background behind it. Universal Image Loader loads each image asynchronously into
 * HeaderAdapter's items. Each item's width is set from the bitmap's aspect ratio at the fixed
 * header height, and computed widths are cached by position. createHeaderView must run before
 * setImageUris, because it assigns headerBackground and headerAdapter.
 */
package de.cyreno.android.common.ui.activities;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.cyreno.android.common.R;

import java.util.List;

public abstract class ImageSliderHeaderActivity extends FixedHeaderActivity
{
    private ImageView headerBackground;
    protected HeaderAdapter headerAdapter;

    @Override
    protected View createHeaderView(final ViewGroup headerContainer)
    {
        // Inflated with the container as parent only for its layout params and not attached,
        // because FixedHeaderActivity adds the returned view itself.
        ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_image_slider_header, headerContainer, false);

        RecyclerView headerView = layout.findViewById(R.id.headerList);
        headerBackground = layout.findViewById(R.id.headerBackground);

        // Not fixed size because item widths change after their images load.
        headerView.setHasFixedSize(false);

        headerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        headerAdapter = createHeaderAdapter();
        headerView.setAdapter(headerAdapter);

        return layout;
    }

    @Override
    protected int getHeaderHeight()
    {
        return getResources().getDimensionPixelSize(R.dimen.imageHeaderHeight);
    }

    protected HeaderAdapter createHeaderAdapter()
    {
        // Uses the same dimension as getHeaderHeight, so computed widths keep each image's aspect
        // ratio at the real header height.
        return new HeaderAdapter(getResources().getDimensionPixelSize(R.dimen.imageHeaderHeight));
    }

    protected void setImageUris(List<String> imageUris)
    {
        // An empty list gets a single null entry so the adapter still shows one item, so the
        // caller must pass a modifiable list. In that case no background image is loaded.
        if (imageUris.isEmpty()) imageUris.add(null);
        else                     ImageLoader.getInstance().displayImage(imageUris.get(0), headerBackground);
        headerAdapter.setImageUris(imageUris);
    }

    public static class HeaderItem extends RecyclerView.ViewHolder
    {
        protected ImageView image;
        protected View      separator;

        public HeaderItem(View view)
        {
            super(view);

            this.image = view.findViewById(R.id.image);
            this.separator = view.findViewById(R.id.separator);
        }
    }

    public static class HeaderAdapter extends RecyclerView.Adapter<HeaderItem>
    {
                          protected List<String>        imageUris;
                          protected SparseIntArray      imageWidths;
                          protected int                 headerHeightPx;

        public HeaderAdapter(final int headerHeightPx)
        {
            this.headerHeightPx = headerHeightPx;
        }

        public void setImageUris(List<String> imageUris)
        {
            this.imageUris = imageUris;
            // The width cache is discarded with each new list, because positions may now refer to
            // different images.
            imageWidths = new SparseIntArray();
            notifyDataSetChanged();
        }

        @Override
        public HeaderItem onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new HeaderItem(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.image_header_item, parent, false));
        }

        @Override
        public void onBindViewHolder(HeaderItem holder, final int position)
        {
            // Apply the image url for the current position to the item view.
            // This will trigger the image to be loaded into the view shortly afterwards.
            holder.separator.setVisibility(position == imageUris.size() - 1 ? View.GONE : View.VISIBLE);

            // Clears any bitmap left over from an earlier binding so that it is not shown while
            // the new image loads.
            holder.image.setImageDrawable(null);

            // Remembers which uri the holder is bound to, so a late result for an earlier binding is ignored.
            final String boundUri = imageUris.get(position);
            holder.image.setTag(R.id.image, boundUri);

            ImageLoader.getInstance().loadImage(boundUri, new SimpleImageLoadingListener()
            {
                @Override
                public void onLoadingComplete(String imageUri, final View view,
                                              final Bitmap loadedImage)
                {
                    // This is a reference comparison against the string captured for this binding,
                    // so a rebind to a different uri object makes this callback drop its result.
                    if (holder.image.getTag(R.id.image) != boundUri) return;

                    if (loadedImage == null)
                    {
                        // Storing 0 for a failed load keeps the slot marked as not computed, so a
                        // later successful load works out the width.
                        imageWidths.put(holder.getAdapterPosition(), 0);
                        holder.image.setImageDrawable(null);
                        return;
                    }

                    final HeaderItem item = holder;
                    final Integer  width;
                    final ImageView image = item.image;

                    // Widths are cached per position; 0 means not yet computed.
                    Integer savedWidth = imageWidths.get(item.getAdapterPosition());
                    // SparseIntArray returns 0 for a missing key, which is what marks the width as
                    // not yet computed.
                    if (savedWidth == 0)
                    {
                        // For example, with a header height of 300 px and an 800x600 bitmap, the
                        // aspect ratio is 1.333 and the width is 400 px.
                        final float imageAspect = loadedImage.getWidth() / (float) loadedImage.getHeight();
                        width = (int) (headerHeightPx * imageAspect);
                        // Keyed by the holder's current adapter position, not by the position it
                        // was bound with.
                        imageWidths.put(holder.getAdapterPosition(), width);
                    } else
                    {
                        width = savedWidth;
                    }

                    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                    layoutParams.width = width;
                    image.setLayoutParams(layoutParams);
                    // The width is applied before the bitmap, so the item is laid out at its final
                    // size.
                    image.setImageBitmap(loadedImage);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // Until setImageUris is called the list is null and the slider shows no items.
            return imageUris == null ? 0 : imageUris.size();
        }
    }
}
