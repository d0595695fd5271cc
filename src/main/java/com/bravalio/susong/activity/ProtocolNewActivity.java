/*
 * Shows a fixed protocol layout and closes itself when the view with id clone is tapped. It loads
 * no data, so initEvent is left empty.
 */
package com.bravalio.susong.activity;

import android.view.View;
import android.widget.ImageView;

import com.bravalio.susong.R;
import com.bravalio.susong.base.BaseActivity;

public class ProtocolNewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol_new;
    }

    private ImageView clone;

    @Override
    protected void initView() {
        // Found by id rather than by binding. It must exist in activity_protocol_new or the
        // setOnClickListener call fails.
        clone = (ImageView) findViewById(R.id.clone);
        clone.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.clone:
                finish();
                break;
        }
    }
}
