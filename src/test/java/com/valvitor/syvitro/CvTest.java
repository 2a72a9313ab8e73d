package com.valvitor.syvitro;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvitor.syvitro.app.screens.curriculum.CVActivity;

import org.junit.Test;

public class CvTest extends AppTest {

    @Test
    public void c1_myCvShowsEverySection() throws Exception {
        login();
        CVActivity cv = start(CVActivity.class, new Intent(App.context, CVActivity.class));
        waitFor(() -> texts(cv).contains("CV_Ana_Garcia.pdf"));
        String t = texts(cv);
        System.out.println(t);
        assertTrue(t, t.contains("Administrativo en Gestoría Martín"));
        assertTrue(t, t.contains("Administración de empresas"));
        assertTrue(t, t.contains("Español - Nativo"));
        assertTrue(t, t.contains("Contabilidad"));
        assertTrue(t, t.contains("Ana García"));
    }

    /** Visible texts of the screen, in order. */
    static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
