/*
 * Screen for composing a direct chat, with country, phone and message fields and a send button,
 * backed by a DirectChatViewModel whose store owner is this fragment. onCreateView builds the
 * binding and observes the view model's sendingState, and on each change FieldUpdater rewrites the
 * fields from the view model. onResume wires the click listeners and two text watchers that copy
 * typed phone and message text into the view model. Because of that copy, the view model always
 * holds the latest input that FieldUpdater writes back.
 */
package com.galdezo.statussaver.ui.direct_chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.galdezo.statussaver.R;

import com.galdezo.statussaver.databinding.DirectChatBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.packages.FragmentViewModelHelper;

import app.ui.picker.ActionClickListener;
import app.ui.picker.PickerClickListener;

import ui.videos.HiltBaseFragment;

public final class DirectChatFragment extends HiltBaseFragment {
    public DirectChatBinding binding;
    /**
     * ViewModelLazy creates the view model on the first getValue and returns the cached instance
     * afterwards.
     */
    public final ViewModelLazy viewModel;

    public final DirectChatViewModel getViewModel() {
        return (DirectChatViewModel) viewModel.getValue();
    }

    public DirectChatFragment() {
        // FragmentOwnerSupplier returns this fragment, and ViewModelOwnerSupplier casts it to
        // ViewModelStoreOwner. The owner is wrapped in one Lazy shared by the store, extras and
        // factory suppliers, so all three see the same owner.
        FragmentOwnerSupplier ownerSupplier = new FragmentOwnerSupplier(this);
        Lazy lazyOwner = LazyKt.lazy(new ViewModelOwnerSupplier(ownerSupplier));
        viewModel = FragmentViewModelHelper.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DirectChatViewModel.class), new ViewModelStoreSupplier(lazyOwner), new CreationExtrasSupplier(lazyOwner),
                new FactorySupplier(this, lazyOwner));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without a parent because the fragment manager attaches the returned
        // root.
        View view = inflater.inflate(R.layout.fragment_direct_chat, null, false);
        // id tracks the view being checked, so the exception names the first missing one. For
        // example, with bt_send present and et_country_code absent, the message names
        // et_country_code.
        int id = R.id.bt_send;
        MaterialButton sendButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.bt_send);
        if (sendButton != null) {
            id = R.id.et_country_code;
            TextInputLayout countryCodeLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.et_country_code);
            if (countryCodeLayout != null) {
                id = R.id.et_message;
                TextInputLayout messageLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.et_message);
                if (messageLayout != null) {
                    id = R.id.et_phone;
                    TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.et_phone);
                    if (phoneLayout != null) {
                        // The binding must be assigned before observing, because FieldUpdater
                        // reads fragment.binding and checks it for null.
                        binding = new DirectChatBinding((ScrollView) view, sendButton, countryCodeLayout, messageLayout, phoneLayout);
                        LiveData sendingState = getViewModel().sendingState;
                        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                        FieldUpdater updater = new FieldUpdater(this);
                        // sendingState starts as FALSE, so once the view lifecycle is started the
                        // observer receives that value and fills the fields. The observation is
                        // tied to the view lifecycle and is removed when the view is destroyed.
                        sendingState.observe(lifecycleOwner, new ObserverAdapter(updater));
                        DirectChatBinding directChatBinding = binding;
                        Intrinsics.checkNotNull(directChatBinding);
                        ScrollView root = directChatBinding.a;
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        DirectChatBinding directChatBinding = binding;
        // This is a precondition: it needs the binding created in onCreateView.
        Intrinsics.checkNotNull(directChatBinding);
        EditText countryCodeText = directChatBinding.c.getEditText();
        // Unlike the two fields below, a missing EditText here throws instead of being skipped.
        Intrinsics.checkNotNull(countryCodeText);
        countryCodeText.setOnClickListener(new PickerClickListener(0, this));
        directChatBinding.b.setOnClickListener(new ActionClickListener(0, this));
        EditText editText = directChatBinding.e.getEditText();
        if (editText != null) {
            // afterTextChanged stores the whole current text, not the change. Typing "1" then "2"
            // stores "1", then "12". setText from FieldUpdater also fires this watcher, which
            // stores the same text back.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable str) {
                    int i2 = DirectChatFragment.DEFAULT_VALUE;
                    DirectChatViewModel viewModel = getViewModel();
                    String phoneNo = String.valueOf(str);
                    viewModel.getClass();
                    viewModel.phoneNumber = phoneNo;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        EditText editText2 = directChatBinding.d.getEditText();
        if (editText2 != null) {
            // The message field is handled the same way: the full text is copied into
            // viewModel.message after each edit.
            editText2.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable str) {
                    int i = DirectChatFragment.DEFAULT_VALUE;
                    DirectChatViewModel viewModel = getViewModel();
                    String message = String.valueOf(str);
                    viewModel.getClass();
                    viewModel.message = message;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
