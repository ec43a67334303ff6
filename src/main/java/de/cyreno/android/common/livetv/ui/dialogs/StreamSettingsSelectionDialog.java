package de.cyreno.android.common.livetv.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.cyreno.android.common.databinding.FragmentLiveStreamSettingsSheetBinding;

import java.util.Collection;

import java8.util.function.Consumer;

/**
 * A dialog that triggers a callback when the user selects a item, but does not take any action
 * itself
 * @param <T> the type this dialog can return
 */
public class StreamSettingsSelectionDialog<T> extends BottomSheetDialogFragment {

    private String title;
    private Collection<StreamSettingsSelectionAdapter.Item<T>> data;

    @Nullable
    private Consumer<T> onValueChosenListener;

    private StreamSettingsSelectionAdapter<T> adapter;
    private FragmentLiveStreamSettingsSheetBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title, data and listener are set by the opener only, so the instance is kept when its
        // activity is made anew.
        setRetainInstance(true);

        // The adapter is made in onCreate so it exists before onCreateDialog wires it up.
        adapter = new StreamSettingsSelectionAdapter<>();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        binding = FragmentLiveStreamSettingsSheetBinding.inflate(LayoutInflater.from(requireActivity()));
        binding.setLifecycleOwner(this);

        // setTitle and setData must be called before the dialog is created; later calls are not
        // passed to the binding or the adapter.
        binding.setTitle(title);

        binding.list.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        binding.list.setAdapter(adapter);

        binding.setOnCloseClickListener(this::dismiss);

        // A choice is forwarded as the item's value only, and then the sheet closes, so each
        // opening gives at most one callback.
        adapter.setOnItemSelectedListener(item -> {
            if (onValueChosenListener != null) {
                onValueChosenListener.accept(item.value);
            }
            dismiss();
        });
        // The fragment is the lifecycle owner, so row observers stop when the dialog is destroyed.
        adapter.setData(this, data);

        dialog.setContentView(binding.getRoot());

        //expand bottom sheet when opened
        final BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet));
        // Skipping the collapsed state with a zero peek height means the sheet is either fully
        // expanded or hidden.
        behavior.setSkipCollapsed(true);
        behavior.setPeekHeight(0);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        return dialog;
    }

    /**
     * @param title the title to show in this dialog
     */
    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    /**
     * @param data the data to show in this dialog
     */
    public void setData(@NonNull Collection<StreamSettingsSelectionAdapter.Item<T>> data) {
        this.data = data;
    }

    /**
     * Set a listener to be notified when the user chooses a new value
     * @param onValueChosenListener a consumer receiving the users selection or {@code null} if no further action is required.
     */
    public void setOnValueChosenListener(@Nullable Consumer<T> onValueChosenListener) {
        this.onValueChosenListener = onValueChosenListener;
    }
}
