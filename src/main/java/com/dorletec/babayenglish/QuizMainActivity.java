package com.dorletec.babayenglish;

import android.support.v7.app.AppCompatActivity;

/**
 * The quiz screen named by the tabbed screens' action_settings branch; a plain screen.
 */
public class QuizMainActivity extends AppCompatActivity {
}
