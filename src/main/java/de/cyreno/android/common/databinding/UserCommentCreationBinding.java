/*
 * Abstract data binding for a comment input bar. It holds the text field and send-button views,
 * plus six bindable observable variables that a subclass turns into view state: visibility,
 * enabled state, input text and the characters-left counter's text, colour and visibility. Each
 * setter stores its observable and schedules a rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the comment input bar: the text field, its send button and the characters-left
 * counter.
 */
public abstract class UserCommentCreationBinding extends ViewDataBinding {

    /**
     * Typed as a plain View here; the constructor receives whatever view the concrete binding
     * passes in.
     */
    @NonNull
    public final View butCreateComment;

    @NonNull
    public final EditText etCreateComment;

    @Bindable
    protected ObservableField<String> mCharsLeft;

    @Bindable
    protected ObservableField<Integer> mCharsLeftColor;

    @Bindable
    protected ObservableBoolean mCharsLeftVisible;

    /**
     * One flag drives both the text field and the send button.
     */
    @Bindable
    protected ObservableBoolean mInputEnabled;

    @Bindable
    protected ObservableField<String> mNewCommentText;

    @Bindable
    protected ObservableBoolean mVisible;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the two views
     * must already be looked up from the layout.
     */
    protected UserCommentCreationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View butCreateComment, EditText etCreateComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.butCreateComment = butCreateComment;
        this.etCreateComment = etCreateComment;
    }

    public abstract void setCharsLeft(@Nullable ObservableField<String> charsLeft);

    public abstract void setCharsLeftColor(@Nullable ObservableField<Integer> charsLeftColor);

    public abstract void setCharsLeftVisible(@Nullable ObservableBoolean charsLeftVisible);

    public abstract void setInputEnabled(@Nullable ObservableBoolean inputEnabled);

    /**
     * Two-way: the field follows what the user types, and setting it replaces the input text.
     */
    public abstract void setNewCommentText(@Nullable ObservableField<String> newCommentText);

    public abstract void setVisible(@Nullable ObservableBoolean visible);
}
