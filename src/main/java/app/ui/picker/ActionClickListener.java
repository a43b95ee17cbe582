/*
 * Handles a click in one of two fragments chosen by type, casting the fragment to the class that
 * type expects. 0 sends a view intent, restricted to a set package, whose link holds the number
 * and message from DirectChatFragment's view model. Any other value shows SettingsFragment's theme
 * chooser.
 */
package app.ui.picker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galdezo.statussaver.ui.direct_chat.DirectChatFragment;
import com.galdezo.statussaver.ui.direct_chat.DirectChatViewModel;
import com.galdezo.statussaver.ui.settings.SettingsFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.net.URLEncoder;

import app.ui.settings.ThemeDialogClickListener;

import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {

 public final int type;
 public final Fragment fragment;

 public ActionClickListener(int type, Fragment fragment) {
  this.type = type;
  this.fragment = fragment;
 }

 @Override
 public final void onClick(View v) {
  try {
   switch (type) {
    case 0:
     DirectChatFragment f = (DirectChatFragment) fragment;
     DirectChatViewModel vm = f.getViewModel();
     // The country code loses its plus sign and is joined to the number, so "+44" and "123" give
     // "44123". The intent goes out only when both number and message are non-empty, with the
     // message URL-encoded as UTF-8.
     String phone = StringsKt.replace(vm.selectedCountry.isoCode, "+", "", false) +
       vm.phoneNumber;
     String message = f.getViewModel().message;
     if (phone.length() > 0 && message.length() > 0) {
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_VIEW);
      sendIntent.setPackage("com.whatsapp");
      sendIntent.setData(Uri.parse(new StringBuilder("https://wa.me/").append(phone).append("?text=")
        .append(URLEncoder.encode(message, "UTF-8")).toString()));
      f.startActivity(sendIntent);
     }
     break;
    default:
     SettingsFragment sf = (SettingsFragment) fragment;
     MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(sf.requireContext());
     CharSequence[] items = (CharSequence[]) sf.modes;
     // The chooser preselects the stored "mode" preference, or index 0 when it is unset.
     int checked = sf.appPref.preferences.getInt("mode", 0);
     ThemeDialogClickListener listener = new ThemeDialogClickListener(sf);
     dialog.setSingleChoiceItems(items, checked, listener);
     dialog.create().show();
   }
  } catch (Throwable throwable) {
   throw sneakyThrow(throwable);
  }
 }

 // Rethrows checked exceptions (such as from URL encoding) without declaring them.
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
  throw (T) thrown;
 }
}
