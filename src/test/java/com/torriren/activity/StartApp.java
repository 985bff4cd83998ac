/*
 * Runs a single JUnit method as a hand launcher. It starts HrService on the chosen port and sets
 * Parser.URL_SETTING to the service's url before any screen exists. It then shows the login
 * screen, and optionally signs in and shows MainActivity. show writes each screen twice: print
 * walks the visible view tree to standard output, and the decor view is drawn into a PNG. NATIVE
 * graphics mode makes the drawing produce real pixels.
 */
package com.torriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torriren.support.Parser;

import hrservice.HrService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher would, with Robolectric as the host: the HR service stand-in on
 * this machine (port hr.service.port, 8085 by default), then LoginActivity; prints the texts on the
 * screen and writes target/screen-LoginActivity.png. With -Duser=... -Dpassword=... it signs in
 * and does the same for the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HrService service = new HrService(Integer.parseInt(System.getProperty("hr.service.port", "8085")));
        // Set before LoginActivity is created, so any code reading this setting sees this
        // service's url.
        System.setProperty(Parser.URL_SETTING, service.url());
        Activity screen = Robolectric.setupActivity(LoginActivity.class);
        show(screen);
        if (System.getProperty("user") != null) {
            ((EditText) screen.findViewById(R.id.edt_UserName)).setText(System.getProperty("user"));
            ((EditText) screen.findViewById(R.id.edt_Password)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.btn_Login).performClick();
            // signInResult returns the intent that sign-in started, or null. Only a non-null
            // intent leads to MainActivity being built and shown.
            Intent next = HrServiceTest.signInResult(screen);
            if (next != null) {
                show(Robolectric.buildActivity(MainActivity.class, next).setup().get());
            }
        }
        // Reached only when every step above completes.
        service.stop();
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
        // The bitmap is sized to the decor view as it was laid out by setup. createBitmap throws
        // if either size is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/screen-" + activity.getClass().getSimpleName() + ".png";
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("(picture: " + file + ")");
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint in brackets, so blank input fields still show
            // what they ask for. A null hint prints as [null].
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        // Buttons and EditTexts are TextViews and print above. Groups are walked depth first, in
        // child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
