/*
 * Row click listener holding one country and its adapter; on click it passes that country to the
 * adapter's onCountryClick callback.
 */
package app.ui.adapter;

import android.view.View;

import app.model.Country;

public final class CountryClickListener implements View.OnClickListener {

  public final CountryAdapter adapter;

  public final Country country;

  public CountryClickListener(CountryAdapter adapter, Country country) {
    this.adapter = adapter;
    this.country = country;
  }

  @Override
  public void onClick(View view) {
    adapter.onCountryClick.invoke(country);
  }
}
