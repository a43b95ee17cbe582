/*
 * Holds one immutable country entry that pairs a display name with a dialing-code string, plus a
 * shared list of entries built once when the class is initialized. Equality and hashing both use
 * the two fields together, so two entries match only when both name and code match. The code
 * string is free text that starts with "+" and sometimes holds spaces or several codes. Many
 * countries share a code, so a code alone does not pick out one entry, while each name in the list
 * is distinct.
 */
package app.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fields are final and set only in the constructor, so an entry never changes after creation
 * and the same instances can be shared through COUNTRIES.
 */
public final class Country {

    /**
     * Each entry in COUNTRIES has its own name, so names tell entries apart even where codes
     * repeat; the two Micronesia spellings both carry "+691".
     */
    public final String countryName;
    /**
     * Holds a dialing code with a leading "+", such as "+93". It may contain a space ("+1 268") or
     * a comma-separated series ("+1 809, 1 829, 1 849"), so it cannot be parsed as a single
     * number.
     */
    public final String isoCode;

    /**
     * Stores both values as given, with no null or format check; hashCode later needs both to be
     * non-null.
     */
    public Country(String countryName, String isoCode) {
        super();
        this.countryName = countryName;
        this.isoCode = isoCode;
    }

    /**
     * Assigned once in the static block, which runs during class initialization, so any reader
     * sees the complete list in the order it is written there.
     */
    public static final List<Country> COUNTRIES;

    public String toString() {
        // Produces text such as "Country(countryName=Fiji, isoCode=+679)"; string concatenation
        // prints a null field as "null" instead of failing.
        return "Country(countryName=" + this.countryName + ", isoCode=" + this.isoCode + ")";
    }

    /**
     * Combines the two string hashes as name * 31 + code. For ("A", "+1"), "A" hashes to 65 and
     * "+1" to 43 * 31 + 49 = 1382, which gives 65 * 31 + 1382 = 3397.
     */
    public int hashCode() {
        // Both fields must be non-null to hash, because hashCode is called on each one directly.
        int result = this.countryName.hashCode();
        // The multiplication may overflow and wrap around, but equal entries still get equal
        // results.
        result = result * 31 + this.isoCode.hashCode();
        return result;
    }

    /**
     * Two entries are equal only when both name and code are equal, which matches the two fields
     * hashCode mixes.
     */
    public boolean equals(Object other) {
        // The same reference returns true at once, without comparing any fields.
        if (this != other) {
            // instanceof is false for null, so equals(null) falls through to false.
            if (other instanceof Country) {
                Country otherCountry = (Country)other;
                // Intrinsics.areEqual compares without failing on null: two nulls count as equal,
                // one null does not. For example, ("Wales", "+44") equals another ("Wales", "+44")
                // but not ("England", "+44").
                if (Intrinsics.areEqual(this.countryName, otherCountry.countryName) && Intrinsics.areEqual(this.isoCode, otherCountry.isoCode)) {
                    return true;
                }

                // Same type, but the name or the code differs.
                return false;
            }

            // The other object is not a Country, or it is null.
            return false;
        } else {
            return true;
        }
    }

    static {
        // Builds the shared list from an array literal, so the order here is the list order. Codes
        // repeat across entries: "+44" for United Kingdom, England, Scotland, Wales and Northern
        // Ireland; "+7" for Kazakhstan and Russia; "+1" for Canada and United States; "+268" for
        // Eswatini and Swaziland.
        List countries = CollectionsKt.listOf(
                new Country[]{
                        new Country("Afghanistan", "+93"),
                        new Country("Albania", "+355"),
                        new Country("Algeria", "+213"),
                        new Country("Andorra", "+376"),
                        new Country("Angola", "+244"),
                        new Country("Antigua and Barbuda", "+1 268"),
                        new Country("Argentina", "+54"),
                        new Country("Armenia", "+374"),
                        new Country("Australia", "+61"),
                        new Country("Austria", "+43"),
                        new Country("Azerbaijan", "+994"),
                        new Country("Bahamas", "+1 242"),
                        new Country("Bahrain", "+973"),
                        new Country("Bangladesh", "+880"),
                        new Country("Barbados", "+1 246"),
                        new Country("Belarus", "+375"),
                        new Country("Belgium", "+32"),
                        new Country("Belize", "+501"),
                        new Country("Benin", "+229"),
                        new Country("Bhutan", "+975"),
                        new Country("Bolivia", "+591"),
                        new Country("Bosnia and Herzegovina", "+387"),
                        new Country("Botswana", "+267"),
                        new Country("Brazil", "+55"),
                        new Country("Brunei", "+673"),
                        new Country("Bulgaria", "+359"),
                        new Country("Burkina Faso", "+226"),
                        new Country("Burundi", "+257"),
                        new Country("Cambodia", "+855"),
                        new Country("Cameroon", "+237"),
                        new Country("Canada", "+1"),
                        new Country("Cape Verde", "+238"),
                        new Country("Central African Republic", "+236"),
                        new Country("Chad", "+235"),
                        new Country("Chile", "+56"),
                        new Country("China", "+86"),
                        new Country("Colombia", "+57"),
                        new Country("Comoros", "+269"),
                        new Country("Congo, Democratic Republic of the", "+243"),
                        new Country("Congo, Republic of the", "+242"),
                        new Country("Costa Rica", "+506"),
                        new Country("C\u00f4te d'Ivoire", "+225"),
                        new Country("Croatia", "+385"),
                        new Country("Cuba", "+53"),
                        new Country("Cyprus", "+357"),
                        new Country("Czech Republic", "+420"),
                        new Country("Denmark", "+45"),
                        new Country("Djibouti", "+253"),
                        new Country("Dominica", "+1 767"),
                        new Country("Dominican Republic", "+1 809, 1 829, 1 849"),
                        new Country("East Timor", "+670"),
                        new Country("Ecuador", "+593"),
                        new Country("Egypt", "+20"),
                        new Country("El Salvador", "+503"),
                        new Country("England", "+44"),
                        new Country("Equatorial Guinea", "+240"),
                        new Country("Eritrea", "+291"),
                        new Country("Estonia", "+372"),
                        new Country("Eswatini", "+268"),
                        new Country("Ethiopia", "+251"),
                        new Country("Federated States of Micronesia", "+691"),
                        new Country("Fiji", "+679"),
                        new Country("Finland", "+358"),
                        new Country("France", "+33"),
                        new Country("Gabon", "+241"),
                        new Country("Gambia", "+220"),
                        new Country("Georgia", "+995"),
                        new Country("Germany", "+49"),
                        new Country("Ghana", "+233"),
                        new Country("Greece", "+30"),
                        new Country("Grenada", "+1 473"),
                        new Country("Guatemala", "+502"),
                        new Country("Guinea", "+224"),
                        new Country("Guinea-Bissau", "+245"),
                        new Country("Guyana", "+592"),
                        new Country("Haiti", "+509"),
                        new Country("Honduras", "+504"),
                        new Country("Hungary", "+36"),
                        new Country("Iceland", "+354"),
                        new Country("India", "+91"),
                        new Country("Indonesia", "+62"),
                        new Country("Iran", "+98"),
                        new Country("Iraq", "+964"),
                        new Country("Ireland", "+353"),
                        new Country("Israel", "+972"),
                        new Country("Italy", "+39"),
                        new Country("Jamaica", "+1 876"),
                        new Country("Japan", "+81"),
                        new Country("Jordan", "+962"),
                        new Country("Kazakhstan", "+7"),
                        new Country("Kenya", "+254"),
                        new Country("Kiribati", "+686"),
                        new Country("Kosovo", "+383"),
                        new Country("Kuwait", "+965"),
                        new Country("Kyrgyzstan", "+996"),
                        new Country("Laos", "+856"),
                        new Country("Latvia", "+371"),
                        new Country("Lebanon", "+961"),
                        new Country("Lesotho", "+266"),
                        new Country("Liberia", "+231"),
                        new Country("Libya", "+218"),
                        new Country("Liechtenstein", "+423"),
                        new Country("Lithuania", "+370"),
                        new Country("Luxembourg", "+352"),
                        new Country("Macedonia", "+389"),
                        new Country("Madagascar", "+261"),
                        new Country("Malawi", "+265"),
                        new Country("Malaysia", "+60"),
                        new Country("Maldives", "+960"),
                        new Country("Mali", "+223"),
                        new Country("Malta", "+356"),
                        new Country("Marshall Islands", "+692"),
                        new Country("Mauritania", "+222"),
                        new Country("Mauritius", "+230"),
                        new Country("Mexico", "+52"),
                        new Country("Micronesia, Federated States of", "+691"),
                        new Country("Moldova", "+373"),
                        new Country("Monaco", "+377"),
                        new Country("Mongolia", "+976"),
                        new Country("Montenegro", "+382"),
                        new Country("Morocco", "+212"),
                        new Country("Mozambique", "+258"),
                        new Country("Myanmar (Burma)", "+95"),
                        new Country("Namibia", "+264"),
                        new Country("Nauru", "+674"),
                        new Country("Nepal", "+977"),
                        new Country("Netherlands", "+31"),
                        new Country("New Zealand", "+64"),
                        new Country("Nicaragua", "+505"),
                        new Country("Niger", "+227"),
                        new Country("Nigeria", "+234"),
                        new Country("North Korea", "+850"),
                        new Country("Northern Ireland", "+44"),
                        new Country("Norway", "+47"),
                        new Country("Oman", "+968"),
                        new Country("Pakistan", "+92"),
                        new Country("Palau", "+680"),
                        new Country("Palestine", "+970"),
                        new Country("Panama", "+507"),
                        new Country("Papua New Guinea", "+675"),
                        new Country("Paraguay", "+595"),
                        new Country("Peru", "+51"),
                        new Country("Philippines", "+63"),
                        new Country("Poland", "+48"),
                        new Country("Portugal", "+351"),
                        new Country("Qatar", "+974"),
                        new Country("Romania", "+40"),
                        new Country("Russia", "+7"),
                        new Country("Rwanda", "+250"),
                        new Country("Saint Kitts and Nevis", "+1 869"),
                        new Country("Saint Lucia", "+1 758"),
                        new Country("Saint Vincent and the Grenadines", "+1 784"),
                        new Country("Samoa", "+685"),
                        new Country("San Marino", "+378"),
                        new Country("Sao Tome and Principe", "+239"),
                        new Country("Saudi Arabia", "+966"),
                        new Country("Scotland", "+44"),
                        new Country("Senegal", "+221"),
                        new Country("Serbia", "+381"),
                        new Country("Seychelles", "+248"),
                        new Country("Sierra Leone", "+232"),
                        new Country("Singapore", "+65"),
                        new Country("Slovakia", "+421"),
                        new Country("Slovenia", "+386"),
                        new Country("Solomon Islands", "+677"),
                        new Country("Somalia", "+252"),
                        new Country("South Africa", "+27"),
                        new Country("South Korea", "+82"),
                        new Country("South Sudan", "+211"),
                        new Country("Spain", "+34"),
                        new Country("Sri Lanka", "+94"),
                        new Country("Sudan", "+249"),
                        new Country("Suriname", "+597"),
                        new Country("Swaziland", "+268"),
                        new Country("Sweden", "+46"),
                        new Country("Switzerland", "+41"),
                        new Country("Syria", "+963"),
                        new Country("Taiwan", "+886"),
                        new Country("Tajikistan", "+992"),
                        new Country("Tanzania", "+255"),
                        new Country("Thailand", "+66"),
                        new Country("Togo", "+228"),
                        new Country("Tonga", "+676"),
                        new Country("Trinidad and Tobago", "+1 868"),
                        new Country("Tunisia", "+216"),
                        new Country("T\u00fcrkiye (Turkey)", "+90"),
                        new Country("Turkmenistan", "+993"),
                        new Country("Tuvalu", "+688"),
                        new Country("Uganda", "+256"),
                        new Country("Ukraine", "+380"),
                        new Country("United Arab Emirates", "+971"),
                        new Country("United Kingdom", "+44"),
                        new Country("United States", "+1"),
                        new Country("Uruguay", "+598"),
                        new Country("Uzbekistan", "+998"),
                        new Country("Vanuatu", "+678"),
                        new Country("Vatican City", "+379"),
                        new Country("Venezuela", "+58"),
                        new Country("Vietnam", "+84"),
                        new Country("Wales", "+44"),
                        new Country("Yemen", "+967"),
                        new Country("Zambia", "+260"),
                        new Country("Zimbabwe", "+263")
                }
        );
        // Publishes the list only after every entry is built, so COUNTRIES is never seen partly
        // filled.
        COUNTRIES = countries;
    }
}
