/*
 * Concrete binding that keeps the comment bar's views in step with six observables. Each setter
 * registers its observable in a numbered slot and sets a matching dirty bit. Changes inside an
 * observable set the same bit through onFieldChange. executeBindings then copies the dirty bits,
 * clears them and refreshes only the views that depend on those bits. A text watcher on the input,
 * installed on the first full rebind, writes typed text back into newCommentText. That closes the
 * two-way loop.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.cyreno.android.common.BR;

/**
 * Slots: 0 root (visible), 1 input (inputEnabled, newCommentText), 2 counter (charsLeft,
 * charsLeftColor, charsLeftVisible), 3 send button (inputEnabled).
 */
public class UserCommentCreationBindingImpl extends UserCommentCreationBinding {

    /**
     * Both are null because the layout has no included layouts and no views that are looked up by
     * id outside the bound ones.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    /* flag mapping: 0x1 visible, 0x2 charsLeftVisible, 0x4 charsLeftColor, 0x8 inputEnabled,
       0x10 newCommentText, 0x20 charsLeft, 0x40 full rebind */
    private long mDirtyFlags = -1L;

    /**
     * Writes the typed text back into newCommentText.
     */
    private final InverseBindingListener etCreateCommentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input's current text as a String. It is then pushed into the observable,
            // which sets dirty bit 0x10 through onFieldChange.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etCreateComment);
            ObservableField<String> newCommentText = mNewCommentText;
            // With no newCommentText bound, typed text is simply not stored.
            if (newCommentText != null) {
                newCommentText.set(callbackArg_0);
            }
        }
    };

    public UserCommentCreationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views into an array indexed as in the class
        // comment.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserCommentCreationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, 0 to 5, which the setters pass to
        // updateRegistration.
        super(bindingComponent, root, 6
            , (ImageButton) bindings[3]
            , (EditText) bindings[1]
        );
        // Clearing the layout tags that mapBindings used keeps those tags from being found again
        // later.
        this.butCreateComment.setTag(null);
        this.etCreateComment.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to refresh every view and to install the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x40 on its own makes every block in
            // executeBindings run.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false so the caller can tell that this binding has no such
        // variable. A value of the wrong type fails with a ClassCastException.
        boolean variableSet = true;
        if (BR.visible == variableId) {
            setVisible((ObservableBoolean) variable);
        } else if (BR.charsLeftVisible == variableId) {
            setCharsLeftVisible((ObservableBoolean) variable);
        } else if (BR.charsLeftColor == variableId) {
            setCharsLeftColor((ObservableField<Integer>) variable);
        } else if (BR.inputEnabled == variableId) {
            setInputEnabled((ObservableBoolean) variable);
        } else if (BR.newCommentText == variableId) {
            setNewCommentText((ObservableField<String>) variable);
        } else if (BR.charsLeft == variableId) {
            setCharsLeft((ObservableField<String>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(@Nullable ObservableBoolean Visible) {
        // Slot n always pairs with flag 1 << n. For example, slot 0 pairs with 0x1 and slot 5
        // pairs with 0x20, so onFieldChange can derive the flag from the slot.
        updateRegistration(0, Visible);
        this.mVisible = Visible;
        markDirty(0x1L, BR.visible);
    }

    @Override
    public void setCharsLeftVisible(@Nullable ObservableBoolean CharsLeftVisible) {
        updateRegistration(1, CharsLeftVisible);
        this.mCharsLeftVisible = CharsLeftVisible;
        markDirty(0x2L, BR.charsLeftVisible);
    }

    @Override
    public void setCharsLeftColor(@Nullable ObservableField<Integer> CharsLeftColor) {
        updateRegistration(2, CharsLeftColor);
        this.mCharsLeftColor = CharsLeftColor;
        markDirty(0x4L, BR.charsLeftColor);
    }

    @Override
    public void setInputEnabled(@Nullable ObservableBoolean InputEnabled) {
        updateRegistration(3, InputEnabled);
        this.mInputEnabled = InputEnabled;
        markDirty(0x8L, BR.inputEnabled);
    }

    @Override
    public void setNewCommentText(@Nullable ObservableField<String> NewCommentText) {
        updateRegistration(4, NewCommentText);
        this.mNewCommentText = NewCommentText;
        markDirty(0x10L, BR.newCommentText);
    }

    @Override
    public void setCharsLeft(@Nullable ObservableField<String> CharsLeft) {
        updateRegistration(5, CharsLeft);
        this.mCharsLeft = CharsLeft;
        markDirty(0x20L, BR.charsLeft);
    }

    /**
     * Sets the bit under the lock, then notifies listeners of the bindable property and schedules
     * executeBindings.
     */
    private void markDirty(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    /**
     * Local field i is the observable of flag 1 << i; only whole-value changes (BR._all) count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a set() on charsLeft, registered in slot 5, marks 1 << 5 = 0x20. Returning
        // true makes the base class schedule a rebind.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 6) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared atomically, so a change that arrives during the rebind
        // sets a fresh bit and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask pairs one variable's bit with 0x40, so a single change refreshes only its own
        // views. A null or false visible hides the whole bar with GONE.
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView0.setVisibility(mVisible != null && mVisible.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView2.setVisibility(mCharsLeftVisible != null && mCharsLeftVisible.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            Integer charsLeftColor = mCharsLeftColor != null ? mCharsLeftColor.get() : null;
            // A null colour leaves the counter's current text colour as it is.
            if (charsLeftColor != null) {
                this.mboundView2.setTextColor(charsLeftColor);
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // A null inputEnabled disables both the input and the button.
            boolean inputEnabled = mInputEnabled != null && mInputEnabled.get();
            this.butCreateComment.setEnabled(inputEnabled);
            this.etCreateComment.setEnabled(inputEnabled);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // This keeps the write-back from the text watcher from resetting the cursor or
            // looping.
            TextViewBindingAdapter.setText(this.etCreateComment, mNewCommentText != null ? mNewCommentText.get() : null);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mCharsLeft != null ? mCharsLeft.get() : null);
        }
        // The watcher is attached only on a full rebind, so it is never added twice by ordinary
        // updates.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etCreateComment, null, null, null, etCreateCommentandroidTextAttrChanged);
        }
    }
}
