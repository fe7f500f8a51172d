/*
 * Runs the app once as a JUnit test with Robolectric's native graphics, so the screenshot is drawn
 * by real rendering: permissions are granted first, and SplashActivity is launched with
 * ACTION_MAIN and given 1500 ms before its class, its screen text and the PNG path go to standard
 * output.
 */
package com.telnonia.aishuye;

import android.app.Activity;
import android.content.Intent;

import com.telnonia.aishuye.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start command (README): starts the server replacement, then App and the launcher
 * activity as the manifest declares them, lets the app settle, prints the activity on top and the
 * texts on its screen, and writes target/start.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        AppHost.grantPermissions();
        Activity top = AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AppHost.advance(1500);
        System.out.println("Activity on top: " + top.getClass().getName());
        System.out.println("Texts on screen:\n" + AppHost.screenText(top));
        File png = new File("target/start.png");
        AppHost.screenshot(top, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
