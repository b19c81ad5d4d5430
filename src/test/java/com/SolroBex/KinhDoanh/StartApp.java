package com.SolroBex.KinhDoanh;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import adserver.AdListServer;

/**
 * The start example: mvn test -Dtest=StartApp. With the ad server stand-in running, it starts the
 * launcher activity and each activity the app starts until the main screen shows, prints each
 * screen's class and draws it to target/screens/, on a screen tall enough for the whole main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = AdListServer.start();
        try {
            AppHost.reset();
            show(AppHost.startLauncher());
            AppHost.advance(200);
            AppHost.waitForAdList();
            show(AppHost.next(MainActivityContext.class));
        } finally {
            server.stop(0);
        }
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("Screen: " + activity.getClass().getName());
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
