/*
 * Checks the order and the shared dialing codes in Country.COUNTRIES, and that two Country values
 * are equal exactly when both name and code match.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class CountryTest {

    @Test
    public void listKeepsItsOrderAndItsSharedCodes() {
        List<Country> countries = Country.COUNTRIES;
        assertEquals(new Country("Afghanistan", "+93"), countries.get(0));
        assertEquals(new Country("Zimbabwe", "+263"), countries.get(countries.size() - 1));
        List<String> names = countries.stream().map(c -> c.countryName).collect(Collectors.toList());
        assertEquals(names.indexOf("Turkmenistan") - 1, names.indexOf("T\u00fcrkiye (Turkey)"));
        // isoCode holds dialing codes; several entries can share one, and the +44 entries come
        // back in their list order.
        List<String> uk = countries.stream().filter(c -> c.isoCode.equals("+44"))
                .map(c -> c.countryName).collect(Collectors.toList());
        assertEquals(List.of("England", "Northern Ireland", "Scotland", "United Kingdom", "Wales"), uk);
        assertEquals(2, countries.stream().filter(c -> c.isoCode.equals("+691")).count());
    }

    @Test
    public void equalityTakesNameAndCode() {
        Country canada = new Country("Canada", "+1");
        assertEquals(canada, new Country("Canada", "+1"));
        assertEquals(canada.hashCode(), new Country("Canada", "+1").hashCode());
        // Same code with a different name is unequal, so the code alone doesn't decide equality;
        // compared with a String, the result is simply false.
        assertNotEquals(canada, new Country("United States", "+1"));
        assertNotEquals(canada, new Country("Canada", "+2"));
        assertNotEquals(canada, "Canada");
    }
}
