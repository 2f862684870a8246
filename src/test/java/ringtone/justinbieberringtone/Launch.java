/*
 * Resolves the app's launcher activities through the package manager and picks the one whose class
 * name ends in the requested simple name. It starts that activity with a full Robolectric
 * lifecycle, then walks the window's view tree. Each visible view whose id belongs to the app's
 * own package is printed as its text, its adapter's item count, or its class name. A hidden view
 * is skipped together with its whole subtree.
 */
package ringtone.justinbieberringtone;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test (the plain test run skips it): builds a launcher entry as the launcher
 * would, MainActivity unless -Dactivity names another, and prints what its screen shows.
 * mvn -q test -Dtest=Launch [-Dactivity=WallpaperActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The lookup defaults to MainActivity when -Dactivity is not given.
        String name = System.getProperty("activity", "MainActivity");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // Matching on "." plus the name keeps MainActivity from also matching a class such as
            // OtherMainActivity.
            if (info.activityInfo.name.endsWith("." + name)) {
                Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
                // This unchecked cast is why the method suppresses warnings.
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
                // setup() runs create, start, post-create, resume and visible, so the layout is
                // attached before it is printed.
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                System.out.println(info.activityInfo.name + " (" + activity.getTitle() + ") shows:");
                print(activity.getWindow().getDecorView());
                return;
            }
        }
        // Reached when no launcher entry matches the name, for example after a typo in -Dactivity.
        throw new IllegalArgumentException(name + " is not a launcher entry");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids from the app's own package are printed, which leaves out the framework's decor
        // views.
        if (view.getId() != View.NO_ID && view.getResources().getResourcePackageName(view.getId())
                .equals(view.getContext().getPackageName())) {
            String shows = view instanceof TextView ? "\"" + ((TextView) view).getText() + "\""
                    : view instanceof AdapterView ? ((AdapterView<?>) view).getAdapter().getCount() + " items"
                    : view.getClass().getSimpleName();
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + ": " + shows);
        }
        // Children are printed depth-first, in layout order and indented alike.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
