/*
 * Shows a bundled image in a PhotoView and closes when the view with id clone is tapped. The image
 * comes from the app's own resources, so nothing is loaded from the network, and the screen has no
 * other actions.
 */
package com.bravalio.susong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bravalio.susong.R;

import uk.co.senab.photoview.PhotoView;

public class ZhaoShangImagActivity extends Activity {
    private String url = "http://merchant.example/zhaoshang/zhaoshang.html";
    private PhotoView img;
    private ImageView clone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaoshang_img);
        // PhotoView is an ImageView from the PhotoView library that adds pinch and double-tap
        // zoom.
        img = (PhotoView) findViewById(R.id.img);
        clone = (ImageView) findViewById(R.id.clone);
        // The picture is the mipmap resource zhaoshangnew1 set directly on the view.
        img.setImageResource(R.mipmap.zhaoshangnew1);
        clone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
