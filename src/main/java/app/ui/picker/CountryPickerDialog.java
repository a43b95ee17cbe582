/*
 * Shows a searchable country list in a bottom-sheet dialog and writes the chosen country into the
 * DirectChatViewModel shared with the parent fragment. The constructor builds the view-model lazy,
 * the search watcher and the adapter. onCreateDialog inflates and binds the layout, and
 * onCreateView attaches the adapter with the full list. onResume starts filtering on search input,
 * and onDestroyView stops it and drops the binding. Picking a row updates the view model and
 * dismisses the dialog.
 */
package app.ui.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.model.Country;
import app.packages.FragmentViewModelHelper;
import app.ui.adapter.CountryAdapter;

import com.galdezo.statussaver.R;
import com.galdezo.statussaver.databinding.CountryPickerBinding;
import com.galdezo.statussaver.ui.direct_chat.DirectChatViewModel;

import bottomsheet.BaseBottomSheetFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.text.StringsKt;

public final class CountryPickerDialog extends BaseBottomSheetFragment {
 public CountryPickerBinding binding; // Set when the dialog is created and cleared again on teardown.
 public final ViewModelLazy viewModel;
 public final TextWatcher searchWatcher;
 public final CountryAdapter countryAdapter;
 @Override
 public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  // binding is set only in onCreateDialog, so this needs the dialog to have been created before
  // the view.
  RecyclerView recyclerView = binding.rvCountries;
  CountryAdapter adapter = countryAdapter;
  recyclerView.setAdapter(adapter);
  List<Country> countries =Country.COUNTRIES;
  adapter.submitList(Country.COUNTRIES);
  CoordinatorLayout coordinator = binding.root;
  return coordinator;
 }

 @Override
 public final void onDestroyView() {
  super.onDestroyView();
  EditText editText = binding.etSearchView;
  TextWatcher watcher = searchWatcher;
  // The watcher is removed before binding is cleared, because the search field is reached only
  // through binding.
  editText.removeTextChangedListener(watcher);
  binding = null;
 }

 @Override
 public final void onResume() {
  super.onResume();
  EditText editText = binding.etSearchView;
  TextWatcher watcher = searchWatcher;
  editText.addTextChangedListener(watcher);
 }

 @Override
 public final Dialog onCreateDialog(Bundle savedInstanceState) {
  View v = getLayoutInflater().inflate(R.layout.country_select_dialog, null, false);
  // i tracks the id being looked up, so the exception names the first view missing from the
  // layout.
  int i = R.id.et_search_view;
  EditText edit_search = (EditText) ViewBindings.findChildViewById(v, R.id.et_search_view);
  if (edit_search != null) {
   i = R.id.rv_countries;
   RecyclerView countryList = (RecyclerView) ViewBindings.findChildViewById(v, R.id.rv_countries);
   if (countryList != null) {
    binding = new CountryPickerBinding((CoordinatorLayout) v, edit_search, countryList);
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
    CoordinatorLayout vBinding = binding.root;
    builder.setView(vBinding);
    return builder.create();
   }
  }
  String missingId = v.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }

 public CountryPickerDialog() {
  // The view-model owner is the parent fragment, resolved lazily on first use. Store, extras and
  // factory all come from it, so DirectChatFragment and this dialog share one DirectChatViewModel.
  final ParentFragmentProvider ownerProducer = new ParentFragmentProvider(this);
  Lazy owner = LazyKt.lazy(new OwnerProvider(ownerProducer));

  viewModel = FragmentViewModelHelper.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DirectChatViewModel.class),
    new ViewModelStoreProvider(owner),
    new CreationExtrasProvider(owner),
    new ViewModelFactoryProvider(this, owner));
  searchWatcher = new TextWatcher() {
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {

   }

   @Override
   public void afterTextChanged(Editable s) {
    CountryAdapter adapter = countryAdapter;
    String query = String.valueOf(s);
    Iterable<Country> countries = Country.COUNTRIES;
    ArrayList<Country> destination = new ArrayList<>();
    for (Country entry : countries) {
     // Names match regardless of case, while codes must match case exactly. An empty query matches
     // every country, so clearing the search restores the full list; "ind" matches a name "India".
     boolean contains = StringsKt.contains(entry.countryName, query, true);
     if (contains | (StringsKt.contains(entry.isoCode, query, false))) {
      destination.add(entry);
     }
    }
    adapter.submitList(destination);
   }
  };
  final class CountrySelectCallback extends Lambda implements Function1 {
   @Override
   public Object invoke(Object value) {
    Country country = (Country) value;
    // The country is stored before sendingState changes, so anything reading the view model at
    // that change sees the new country.
    CountryPickerDialog fragment = CountryPickerDialog.this;
    ((DirectChatViewModel) fragment.viewModel.getValue()).selectedCountry = country;
    ((DirectChatViewModel) fragment.viewModel.getValue()).sendingState.setValue(Boolean.TRUE);
    fragment.dismiss();
    return Unit.INSTANCE;
   }

   public CountrySelectCallback() {
    super(1);
   }
  }
  countryAdapter = new CountryAdapter(new CountrySelectCallback());
 }
}
