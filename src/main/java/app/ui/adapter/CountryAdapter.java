/*
 * Shows a diffed list of countries, with each row displaying the iso code and name. Tapping a row
 * passes that country to the onCountryClick callback given at construction. CountryDiffCallback
 * matches items by name and compares their contents with Country equality.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.statussaver.databinding.CountryItemBinding;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.Country;

public final class CountryAdapter extends ListAdapter<Country, RecyclerView.ViewHolder> {

  public final Function1<Country, Unit> onCountryClick;

  public CountryAdapter(Function1<? super Country, Unit> onCountryClick) {
    super(new CountryDiffCallback());
    // The cast only narrows the wildcard so the field can be invoked with a Country.
    this.onCountryClick = (Function1<Country, Unit>) onCountryClick;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CountryViewHolder(
      CountryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    var holder = (CountryViewHolder) viewHolder;
    var country = getItem(position);
    holder.binding.tvCountryCode.setText(country.isoCode);
    holder.binding.tvCountryName.setText(country.countryName);
    // A new listener is set on each bind, so a recycled row reports the country it now shows, not
    // the one it was first bound to.
    holder.binding.root.setOnClickListener(new CountryClickListener(this, country));
  }

  public final class CountryViewHolder extends RecyclerView.ViewHolder {

    public final CountryItemBinding binding;

    public CountryViewHolder(CountryItemBinding binding) {
      super(binding.root);
      this.binding = binding;
    }
  }

  public static final class CountryDiffCallback extends DiffUtil.ItemCallback {

    // whole country equal
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
      return Objects.equals((Country) oldItem, (Country) newItem);
    }

    // same country name
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
      var oldCountry = (Country) oldItem;
      var newCountry = (Country) newItem;
      // If a country's name changes, it counts as a remove plus an insert. If only its other
      // fields change under the same name, it counts as a content update of the same row.
      return Objects.equals(oldCountry.countryName, newCountry.countryName);
    }
  }
}
