/*
 * Shows a sorted list of game rows, each with the game and both teams, in a vertical layout with a
 * thin separator under every row but the last. Rows change only through setData and
 * setOnClickListener, not on time events. setData sorts a copy by start time, and recycleViews
 * grows or shrinks the children to match. updateBindings then fills the binding at each index and
 * wires or clears the row's click handler. The bindings list stays parallel to the children, so
 * row i shows data entry i.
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

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerGameItemBinding;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import java8.util.function.BiConsumer;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import static de.cyreno.android.common.ui.util.DimensionConverter.dpToPx;

/**
 * A view that shows a list of static game items without any update when the date/time update events occur
 */
public class SoccerStaticGameListView extends LinearLayout {

    /**
     * Sorted by game start. It is empty rather than null, so size checks need no null guard.
     */
    private List<GameTeamsContainer> data;
    private ArrayList<SoccerGameItemBinding> bindings;
    /**
     * Receives the clicked row's context and its container. When it is null, rows get no click
     * handler.
     */
    private BiConsumer<Context, GameTeamsContainer> onClickListener;
    private Paint separatorPaint;
    private int separatorHeight;


    public SoccerStaticGameListView(final Context context) {
        super(context);
        init();
    }

    public SoccerStaticGameListView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoccerStaticGameListView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SoccerStaticGameListView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        data = Collections.emptyList();
        bindings = new ArrayList<>();

        int shadowColor = ContextCompat.getColor(getContext(), R.color.separator);
        separatorPaint = new Paint();
        separatorPaint.setColor(shadowColor);
        this.separatorHeight = dpToPx(1);

        // Preview-only rows with no entry in bindings.
        if (isInEditMode()) {
            inflate(getContext(), R.layout.soccer_game_item, this);
            inflate(getContext(), R.layout.soccer_game_item, this);
            inflate(getContext(), R.layout.soccer_game_item, this);
        }
    }

    public void setData(@Nullable final Collection<GameTeamsContainer> data) {
        // A null collection clears the list. Otherwise games are sorted by ascending start time,
        // so a 15:30 start lands before an 18:00 one. Every container needs a game with a start
        // time for the comparison.
        this.data = data == null ? Collections.emptyList() : StreamSupport.stream(data)
                .sorted((o1, o2) -> o1.getGame().getStarttime().compareTo(o2.getGame().getStarttime()))
                .collect(Collectors.toList());

        updateContent();
    }

    public void setOnClickListener(@Nullable final BiConsumer<Context, GameTeamsContainer> onClickListener) {
        this.onClickListener = onClickListener;

        // Rebinding applies the new listener to rows that already exist. Rows added later get it
        // through updateContent.
        updateBindings();
    }

    private void updateContent() {
        recycleViews();
        updateBindings();
    }

    private void recycleViews() {
        int childrenNeeded = data.size();
        int childrenCurrent = getChildCount();
        // For example, 2 children and 5 games give -3, so three rows are inflated and appended
        // with their bindings. 5 children and 2 games remove the last three.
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
                // Attaching to this view appends the row, keeping it at the same index as its
                // binding.
                SoccerGameItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.soccer_game_item, SoccerStaticGameListView.this, true);

                bindings.add(binding);
            }
        }
    }

    private void updateBindings() {
        for (int i = 0; i < data.size(); i++) {
            final GameTeamsContainer container = data.get(i);
            // Relies on recycleViews having sized bindings to match data.
            final SoccerGameItemBinding binding = bindings.get(i);

            binding.setGame(container.getGame());
            binding.setTeamA(container.getTeamA());
            binding.setTeamB(container.getTeamB());
            if(onClickListener != null) {
                // Each lambda captures its own container, so a click reports the game of that row,
                // not the last one bound.
                binding.getRoot().setOnClickListener(v -> onClickListener.accept(v.getContext(), container));
            } else {
                // Clearing removes a handler from an earlier binding that would still refer to old
                // data.
                binding.getRoot().setOnClickListener(null);
            }
        }
    }

    @Override
    protected boolean drawChild(final Canvas canvas, final View child, final long drawingTime) {
        boolean invalidate = super.drawChild(canvas, child, drawingTime);

        // The separator is drawn after the child, so the band lies over the row's bottom edge.
        int position = indexOfChild(child);
        if (position != getChildCount() - 1) {
            int width = getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Assumes equal row heights. With 72px rows, the row at index 1 gets y = 144 and a
            // band from 144 - separatorHeight to 144.
            int y = (position + 1) * height;

            canvas.drawRect(0, y - separatorHeight, width, y, separatorPaint);
        }

        return invalidate;
    }
}
