/*
 * Every step waits with MainActivityTest.waitFor, because binding the service, positioning and
 * refreshing all finish asynchronously. The output is for reading: nothing is asserted apart from
 * those waits. Landscape 1024x600 dp at mdpi, drawn with native graphics, gives the saved image a
 * fixed size and real pixels.
 */
package com.rensanix.noticewithbeidou;

import static com.rensanix.noticewithbeidou.ui.MainActivityTest.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rensanix.noticewithbeidou.network.model.Information;
import com.rensanix.noticewithbeidou.ui.MainActivity;
import com.talderix.baselib.widget.MenuItemView;

import app.binding.ListRefreshBinding;
import app.binding.MainDrawerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the real app under Robolectric, with the stand-ins StubbedNoticeApplication starts (the
 * ship inside the Wusong area). NoticeService reports the position and fetches the area's notices
 * once; the main screen is printed and saved to target/main-screen.png. Not part of mvn test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both fields are used in every step below, so they must be set first.
        waitFor(() -> activity.serviceBinder != null && activity.noticeListFragment.adapter != null);
        ListRefreshBinding list = activity.noticeListFragment.binding;
        list.positionView.performClick();
        // Finished once the text no longer reads the positioning string, whether it then names an
        // area or reports none.
        waitFor(() -> !list.positionView.getText().toString().equals(activity.getString(R.string.positioning)));
        activity.serviceBinder.getService().refreshNotices();
        // The refresh ran only if at least one notice reached the list adapter.
        waitFor(() -> activity.noticeListFragment.adapter.items.size() > 0);

        System.out.println("== " + activity.getString(R.string.app_name) + " ==");
        System.out.println("position: " + list.positionView.getText());
        MainDrawerBinding main = activity.binding;
        for (MenuItemView item : new MenuItemView[] {main.menuAll, main.menuChannel, main.menuControl, main.menuHydrometeorology, main.menuSecurity}) {
            // A hidden subscript is printed as 0 rather than as whatever text it still holds.
            String count = item.subscriptView.getVisibility() == View.VISIBLE ? item.subscriptView.getText().toString() : "0";
            System.out.println("menu " + item.titleView.getText() + (item.isChecked() ? " [checked]" : "") + ": " + count + " unread");
        }
        for (Information notice : activity.noticeListFragment.adapter.items) {
            // Unread notices (unread == 1) get a leading star, the others two spaces, so the
            // columns line up.
            System.out.println((notice.getUnread() == 1 ? "* " : "  ") + notice.getPublishTime() + "  " + notice.getInfoType()
                    + "  " + notice.getTittle() + " - " + notice.getComment());
        }

        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view. ARGB_8888 keeps full colour and alpha for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getPath());
    }
}
