package com.dallavio.audio.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.d0_2;
import androidx.activity.e0_2;
import androidx.activity.n_2;
import androidx.activity.o_2;
import androidx.activity.p_2;
import androidx.activity.q_2;
import androidx.appcompat.app.AppCompatActivity;

import com.dallavio.audio.R;

import java.util.function.Function;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;


public class MainActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up the system bar styles so the content is drawn behind the system bars
        Function detectDarkMode = d0_2.c;
        e0_2 statusBarStyle = new e0_2(0, 0, detectDarkMode);
        e0_2 navigationBarStyle = new e0_2(n_2.a, n_2.b, detectDarkMode);
        View decorView = getWindow().getDecorView();
        // Both flags come from the same resources, so the status and navigation bars always get
        // the same dark setting.
        boolean statusBarDark = (Boolean) detectDarkMode.apply(decorView.getResources());
        boolean navigationBarDark = (Boolean) detectDarkMode.apply(decorView.getResources());
        // API level 29 and above take a different implementation from older versions.
        q_2 edgeToEdge = Build.VERSION.SDK_INT >= 29 ? new p_2() : new o_2();
        Window window = getWindow();
        edgeToEdge.a(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);

        setContentView(R.layout.activity_main);
        // Insets are handled on the view with id main, which must exist in activity_main.
        // The system bars' insets become the view's padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
    }
}
