package com.galdezo.statussaver;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.externalstorage.ExternalStorageProvider;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here: runs MainActivity under Robolectric, the host of this project, with the
 * documents stand-in serving the folder given on the command line as the statuses folder, and
 * prints what the screen shows. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.setProperty("statuses", args[0]);
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        StatusesFolder.registerProvider();
        ExternalStorageProvider.root = new File(System.getProperty("statuses"));
        StatusesFolder.storePath(RuntimeEnvironment.getApplication(), "primary:");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen screen = new Screen(activity);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        StringBuilder shown = new StringBuilder(toolbar.getTitle() + "\n");
        TabLayout tabs = screen.destination().requireView().findViewById(R.id.tabs);
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            RecyclerView list = screen.showTab(tab);
            int ads = 0;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                ads += list.getAdapter().getItemViewType(i);
            }
            View noStatus = ((View) list.getParent().getParent()).findViewById(R.id.no_status_layout);
            shown.append(String.format("[%s] %d statuses, %d ad slots%s%n", tabs.getTabAt(tab).getText(),
                    list.getAdapter().getItemCount() - ads, ads,
                    noStatus.getVisibility() == View.VISIBLE ? ": " + activity.getString(R.string.no_status) : ""));
        }
        System.out.print(shown);
    }
}
