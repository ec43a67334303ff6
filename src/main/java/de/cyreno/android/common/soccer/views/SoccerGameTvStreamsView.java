/*
 * Shows one inflated stream row per channel/broadcast pair in a vertical list, and paints a thin
 * separator under every row except the last. setEpgData stores a sorted copy of the input,
 * recycleViews grows or shrinks the children to that size, and updateBindings pushes each pair and
 * the click listener into the binding at the same index. The bindings list is kept parallel to the
 * children, so row i shows epgData entry i. setOnClickListener only rebinds rows that already
 * exist.
 */
package de.cyreno.android.common.soccer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerTvStreamItemBinding;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import java8.util.function.BiConsumer;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import static de.cyreno.android.common.ui.util.DimensionConverter.dpToPx;

/**
 * A view that shows a list of tv stream items for the games tv streams
 */
public class SoccerGameTvStreamsView extends LinearLayout {

    /**
     * Sorted copy of the last data passed in. It starts empty, so the binding loop does nothing
     * before data arrives.
     */
    private List<ChannelBroadcastContainer> epgData;
    /**
     * Holds one binding per inflated row, in child order. recycleViews removes and adds entries
     * together with the children.
     */
    private ArrayList<SoccerTvStreamItemBinding> bindings;
    /**
     * Passed to every row binding. It may still be null when data is bound before a listener is
     * set.
     */
    private BiConsumer<Channel, Broadcast> onClickListener;

    private Paint separatorPaint;
    private int separatorHeight;

    public SoccerGameTvStreamsView(final Context context) {
        super(context);
        init();
    }

    public SoccerGameTvStreamsView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoccerGameTvStreamsView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SoccerGameTvStreamsView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        epgData = Collections.emptyList();
        bindings = new ArrayList<>();

        int shadowColor = ContextCompat.getColor(getContext(), R.color.separator);
        separatorPaint = new Paint();
        separatorPaint.setColor(shadowColor);
        // 1dp converted to pixels once and used as the height of each separator band.
        this.separatorHeight = dpToPx(1);

        // These rows are plain inflations for the layout preview and get no entry in bindings.
        if (isInEditMode()) {
            inflate(getContext(), R.layout.soccer_tv_stream_item, this);
            inflate(getContext(), R.layout.soccer_tv_stream_item, this);
            inflate(getContext(), R.layout.soccer_tv_stream_item, this);
        }
    }

    /**
     * The stream collects into a new list, so later changes to the caller's collection do not
     * reach the view until this is called again.
     */
    public void setEpgData(@NonNull final Collection<ChannelBroadcastContainer> epgData) {
        this.epgData = StreamSupport.stream(epgData)
                .sorted(ChannelBroadcastContainer.COMPARE_NATURAL)
                .collect(Collectors.toList());

        updateContent();
    }

    public void setOnClickListener(@NonNull final BiConsumer<Channel, Broadcast> onClickListener) {
        this.onClickListener = onClickListener;

        updateBindings();
    }

    private void updateContent() {
        recycleViews();
        updateBindings();
    }

    private void recycleViews() {
        int childrenNeeded = epgData.size();
        int childrenCurrent = getChildCount();
        // A positive value means surplus rows and a negative one means missing rows. For example,
        // 5 children and 3 entries give 2, so the last two rows and their bindings are dropped.
        int difference = childrenCurrent - childrenNeeded;

        if (difference > 0) { // too many children
            for (int i = 0; i < difference; i++) {
                removeViewAt(getChildCount() - 1);
                bindings.remove(bindings.size() - 1);
            }
        }
        else if (difference < 0) { // not enough children
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < Math.abs(difference); i++) {
                // Attaching to this view appends the row at the end, which matches the binding's
                // position in bindings.
                SoccerTvStreamItemBinding binding = DataBindingUtil.inflate(
                        inflater, R.layout.soccer_tv_stream_item, SoccerGameTvStreamsView.this, true);

                bindings.add(binding);
            }
        }
    }

    private void updateBindings() {
        // Relies on recycleViews having made bindings at least as long as epgData. A listener set
        // before any data binds nothing.
        for (int i = 0; i < epgData.size(); i++) {
            final ChannelBroadcastContainer container = epgData.get(i);
            final SoccerTvStreamItemBinding binding = bindings.get(i);

            binding.setChannel(container.getChannel());
            binding.setBroadcast(container.getBroadcast());
            binding.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected boolean drawChild(final Canvas canvas, final View child, final long drawingTime) {
        boolean invalidate = super.drawChild(canvas, child, drawingTime);

        // The separator is drawn after the child, so it lies on top of the row's bottom edge, for
        // every row but the last.
        int position = indexOfChild(child);
        if (position != getChildCount() - 1) {
            int width = getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Assumes all rows share one measured height. With 48px rows, the row at index 2 gets
            // y = 144 and a full-width band from 144 - separatorHeight to 144.
            int y = (position + 1) * height;

            canvas.drawRect(0, y - separatorHeight, width, y, separatorPaint);
        }

        return invalidate;
    }
}
