package com.renvivex.fnffunkinmod.gameplay2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renvivex.fnffunkinmod.R;

import navigation.NavigationHelper;

/**
 * The menu that the menu button and the end of a round open: Play starts a new game screen.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NavigationHelper.instance.open(MenuActivity.this, GamePlayActivity.class);
                finish();
            }
        });
    }
}
