/*
 * Shows a yes/no prompt as a DialogFragment. Its content is a binding inflated in onCreate,
 * returned from onCreateView and filled from the arguments bundle in onViewCreated. A button tap
 * posts a delayed call on a main-looper handler, which notifies standaloneAppListener and then
 * dismisses. Cancelling, or a back-key release seen by onKey, reports onDialogDismiss instead.
 * onDestroy drops the listener, the binding and any pending button calls.
 */
package com.android.launcher3.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.launcher3.databinding.DialogStandaloneAppLayoutBinding;
import com.android.launcher3.util.StandaloneAppListener;

import java.io.Serializable;

public class StandaloneAppDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Milliseconds between a button tap and the listener call plus dismiss.
     */
    private final long DIALOG_BUTTON_ACTION_DELAY = 500L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DialogStandaloneAppLayoutBinding binding;
    /**
     * Set by the caller before showing; every callback checks it for null, so with no listener the
     * dialog still closes but notifies no one.
     */
    public StandaloneAppListener standaloneAppListener;
    
    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (standaloneAppListener != null) {
            standaloneAppListener.onDialogDismiss();
        }
    }
    
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity() != null){
            // Without an activity the binding stays null, so onCreateView returns null and the
            // dialog gets no content view.
            binding = DialogStandaloneAppLayoutBinding.inflate(getActivity().getLayoutInflater());
        }
    }
    
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature must run before the window's content is added, which DialogFragment
            // does after this method returns.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }
    
    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        if(binding != null) return binding.getRoot();
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
        standaloneAppListener = null;
        // Removes delayed yes/no calls still queued, so none of them calls dismiss on a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the release of the back key counts, so one press notifies once rather than on both
        // down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (standaloneAppListener != null) {
                standaloneAppListener.onDialogDismiss();
            }
        }
        // Returning false leaves the key unconsumed, so the dialog's own back handling still runs
        // after the notification.
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A transparent background inset by 60 pixels on every side, keeping the content
                // that far from the edges of the full-width window.
                window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(0), 60));
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();
        initClickListener();
    }

    @SuppressWarnings("deprecation")
    private void initArguments(){
        Bundle bundle = getArguments();
        if(bundle != null){
            // If the key is absent or holds another type, the title and buttons keep the text from
            // the layout.
            Serializable data = bundle.getSerializable("bundle_standalone_app_dialog");
            if(data instanceof StandaloneAppDialogInputData){
                StandaloneAppDialogInputData inputData = (StandaloneAppDialogInputData) data;
                if(binding !=null){
                    binding.title.setText(inputData.getTitle());
                    binding.yesBtn.setText(inputData.getYesButtonDesc());
                    binding.noBtn.setText(inputData.getNoButtonDesc());
                }
            }
        }
    }

    private void initClickListener(){
        if(binding == null)return;
        binding.noBtn.setOnClickListener(this::delayNoButtonAction);
        binding.yesBtn.setOnClickListener(this::delayYesButtonAction);
    }
    
    private void handleNoButtonAction() {
        if (standaloneAppListener != null) standaloneAppListener.onNoBtnClick();
        dismiss();
    }

    private void delayNoButtonAction(View view) {
        // Each tap posts its own call after 500 ms; the dialog stays on screen during that wait.
        handler.postDelayed(this::handleNoButtonAction, DIALOG_BUTTON_ACTION_DELAY);
    }

    private void handleYesButtonAction() {
        if (standaloneAppListener != null) standaloneAppListener.onYesBtnClick();
        dismiss();
    }

    private void delayYesButtonAction(View view) {
        handler.postDelayed(this::handleYesButtonAction, DIALOG_BUTTON_ACTION_DELAY);
    }
}
