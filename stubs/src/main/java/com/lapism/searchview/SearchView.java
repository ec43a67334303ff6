// Stand-in for the lapism SearchView (com.lapism.searchview.SearchView): a search bar (close button and
// text field) above whatever views are added to it; hidden until opened.
package com.lapism.searchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    private final EditText field;
    private OnQueryTextListener queryTextListener;
    private OnOpenCloseListener openCloseListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);

        final ImageButton closeButton = new ImageButton(context);
        closeButton.setId(android.R.id.closeButton);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setContentDescription(context.getString(android.R.string.cancel));
        closeButton.setOnClickListener(v -> close(true));

        field = new EditText(context);
        field.setId(android.R.id.edit);
        field.setHint(android.R.string.search_go);
        field.setTextColor(Color.BLACK);
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }
        });
        field.setOnEditorActionListener((v, actionId, event) ->
                queryTextListener != null && queryTextListener.onQueryTextSubmit(v.getText().toString()));

        final LinearLayout bar = new LinearLayout(context);
        bar.addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /**
     * This stub ignores animate and just makes the bar visible, while the library's SearchView
     * plays its reveal animation when animate is true.
     */
    public void open(boolean animate) {
        if (isSearchOpen()) {
            return;
        }
        setVisibility(VISIBLE);
        field.requestFocus();
        if (openCloseListener != null) {
            openCloseListener.onOpen();
        }
    }

    /**
     * Here too animate is ignored and the bar hides at once, without the library's closing
     * animation.
     */
    public void close(boolean animate) {
        if (!isSearchOpen()) {
            return;
        }
        field.setText("");
        field.clearFocus();
        setVisibility(GONE);
        if (openCloseListener != null) {
            openCloseListener.onClose();
        }
    }

    private boolean isSearchOpen() {
        return getVisibility() == VISIBLE;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnOpenCloseListener(OnOpenCloseListener listener) {
        openCloseListener = listener;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnOpenCloseListener {
        boolean onClose();

        boolean onOpen();
    }
}
